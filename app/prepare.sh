#!/usr/bin/env bash
# Prepares what the compilers and Robolectric need, under app/target:
#  - src/: a copy of src/main/java less the files that build-excludes.txt names (one pattern a
#    line, relative to src/main/java), so kotlinc and javac compile the same subset;
#  - aar-res/: each library's res/, rewritten where Debian's aapt (v1) can't read it;
#  - r/: R.java for the app and for every library package, linked by aapt into
#    resources.ap_, the resource package that Robolectric loads.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$app")
target=$app/target
aars=$top/libs/target/aar
framework=/usr/share/android-framework-res/framework-res.apk

# --- sources ---
rm -rf "$target/src"
mkdir -p "$target/src"
(cd "$top/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
grep -vE '^\s*(#|$)' "$top/build-excludes.txt" | sed 's/\s*$//' > "$target/excludes.txt" || true
# An exclude is a path, a folder ending in /, or a glob.
awk -v exfile="$target/excludes.txt" 'BEGIN { while ((getline l < exfile) > 0) ex[++n] = l }
     { keep = 1
       for (i = 1; i <= n; i++) {
         p = ex[i]
         if (p ~ /\/$/) { if (index($0, p) == 1) keep = 0 }
         else { g = p; gsub(/\./, "\\.", g); gsub(/\*\*/, "\001", g); gsub(/\*/, "[^/]*", g); gsub(/\001/, ".*", g)
                if ($0 ~ ("^" g "$")) keep = 0 }
       }
       if (keep) print }' "$target/all-sources.txt" > "$target/sources.txt"
(cd "$top/src/main/java" && tar cf - -T "$target/sources.txt") | (cd "$target/src" && tar xf -)
echo "sources: $(wc -l < "$target/sources.txt") of $(wc -l < "$target/all-sources.txt") files in the build"

# Robolectric loads the linked resources and the manifest named here.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=ixvelio.app.remove
PROPS

# --- resources ---
stamp=$target/r/.done
newest=$(find "$top/src/main/res" "$top/src/main/AndroidManifest.xml" "$aars/.done" "$0" -newer "$stamp" 2>/dev/null | head -1 || true)
if [ -f "$stamp" ] && [ -z "$newest" ]; then exit 0; fi
rm -rf "$target/aar-res" "$target/r"
mkdir -p "$target/aar-res" "$target/r/java" "$target/r/txt"
resdirs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$target/aar-res/$name"
  # API 30+ variants name framework resources that API 29's table lacks; the plain ones stay.
  find "$target/aar-res/$name" -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
  resdirs+=(-S "$target/aar-res/$name")
done
perl "$app/fix-aar-res.pl" "$target/aar-res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$target/r/java" -F "$target/resources.ap_" --output-text-symbols "$target/r/txt" \
  -S "$top/src/main/res" -A "$top/src/main/assets" "${resdirs[@]}"
# Each library's R, with the ids of the linked table.
for dir in "$aars"/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="//; s/"//')
  out="$target/r/java/$(echo "$pkg" | tr . /)/R.java"
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" 'NR==FNR { k = $2 " " $3; $1 = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3
      # A styleable index of a framework attribute that API 29 lacks (android:lStar, stripped by
      # fix-aar-res.pl) reads the library'"'"'s own attribute of that name instead.
      if (k in val) v = val[k]; else { a = k; if (!sub(/_android_/, "_", a) || !(a in val)) next; v = val[a] }
      types[$2] = 1; line[$2] = line[$2] "    public static " ($1 == "int[]" ? "final int[] " : "final int ") $3 " = " v ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in types) { printf "  public static final class %s {\n%s  }\n", t, line[t] }
          print "}" }' "$target/r/txt/R.txt" "$dir/R.txt" > "$out"
done
# Some files reach the app's own ids through the R class of another package (a served library's,
# or an SDK's that isn't served): those R classes also hold every symbol the sources name as
# R.type.name, with the ids of the linked table.
grep -rhoE '\bR\.[a-z]+\.[A-Za-z0-9_]+' "$top/src/main/java" | sort -u | sed 's/^R\.//; s/\./ /' > "$target/r/used.txt"
for pkg in com.inmobi.ads com.unity3d.ads com.karumi.dexter; do
  out="$target/r/java/$(echo "$pkg" | tr . /)/R.java"
  librtxt=$(grep -l "package=\"$pkg\"" "$aars"/*/AndroidManifest.xml 2>/dev/null | head -1 | xargs -r dirname || true)
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FILENAME == ARGV[1] { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; arr[k] = ($1 == "int[]"); next }
    FILENAME == ARGV[2] { want[$1 " " $2] = 1; next }
    { want[$2 " " $3] = 1 }
    END {
      for (k in want) if (k in val) { split(k, p, " "); types[p[1]] = types[p[1]] "    public static final " (arr[k] ? "int[] " : "int ") p[2] " = " val[k] ";\n" }
      print "package " pkg ";\n\npublic final class R {"
      for (t in types) printf "  public static final class %s {\n%s  }\n", t, types[t]
      print "}" }' "$target/r/txt/R.txt" "$target/r/used.txt" ${librtxt:+"$librtxt/R.txt"} > "$out"
done
touch "$stamp"
