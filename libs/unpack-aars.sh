#!/usr/bin/env bash
# Unpacks every AAR that copy-dependencies left in target/aars: each into target/aar/<name>/
# (res/, R.txt, AndroidManifest.xml for the app's aapt step), and its classes.jar and libs/*.jar
# into target/classes, so the libraries' classes reach the app module's class path.
set -euo pipefail
target=$1
stamp="$target/aar/.done"
list=$(cd "$target/aars" && ls *.aar | sort)
[ -f "$stamp" ] && [ "$(cat "$stamp")" = "$list" ] && exit 0
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
  done
done
echo "$list" > "$stamp"
