#!/usr/bin/env perl
# Rewrites copies of the libraries' res/ folders where Debian's aapt (v1, API 29) can't read them:
# <id name=.../> entries, Material's <macro> values, a styleable that re-declares a framework
# attribute with a format, percent dimens, forward @id references and attributes newer than API 29.
use strict;
use warnings;
use File::Find;

my $root = shift or die "usage: fix-aar-res.pl DIR\n";
my %macro;
my @files;
find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $root);
for my $f (@files) {
  open my $in, '<', $f or die; local $/; my $x = <$in>; close $in;
  while ($x =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $macro{$1} = $2 }
}
for my $f (@files) {
  open my $in, '<', $f or die; local $/; my $x = <$in>; close $in;
  my $y = $x;
  $y =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  $y =~ s{<macro name="[^"]+">[^<]*</macro>\s*}{}g;
  $y =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;
  $y =~ s{(<attr name="android:[A-Za-z]+") format="[^"]+"}{$1}g;
  $y =~ s{<attr format="[^"]+" (name="android:[A-Za-z]+")}{<attr $1}g;
  $y =~ s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;
  $y =~ s{\s(android:lStar)="[^"]*"}{}g;
  $y =~ s{<attr name="android:lStar"\s*/>\s*}{}g;
  $y =~ s{<item name="android:lStar">[^<]*</item>\s*}{}g;
  if ($f =~ m{/layout[^/]*/}) { $y =~ s{"\@id/}{"\@+id/}g }
  if ($y ne $x) { open my $out, '>', $f or die; print $out $y; close $out }
}
