#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars: their classes go to target/classes
# (androidx.test ones, which only Robolectric needs, to target/test-classes), and Debian's aapt
# makes R for the app and every library package, and the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
t=target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  out=$t/classes
  case $name in androidx.test.*) out=$t/test-classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
