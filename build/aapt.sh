#!/usr/bin/env bash
# Links the app's resources with the AARs' (copied by Maven into $1/aar-files) using Debian's aapt 1,
# writes the resource table ($1/resources.ap_) and every R.java ($1/generated-sources/r), and
# compiles the R classes into $3, so that kotlinc and javac find them on the class path.
# Nothing is redone while the resources and the manifest stay as they were.
# aapt 1 reads the AARs' resources only after four rewrites (see the README).
set -euo pipefail
target=$1
framework=$2
classes=$3
cd "$(dirname "$0")/.."
stamp=$(cat src/main/AndroidManifest.xml $(find src/main/res -type f | sort) | md5sum | cut -d' ' -f1)
if [ -f "$target/resources.ap_" ] && [ "$(cat "$target/resources.stamp" 2>/dev/null)" = "$stamp" ] \
   && [ -f "$classes/daltania/R.class" ]; then
  exit 0
fi
# Each AAR is unpacked once into its own folder.
for file in "$target"/aar-files/*.aar; do
  dir="$target/aar/$(basename "$file" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$file" -d "$dir"; }
done
args=()
packages=am.ukraine
for aar in "$target"/aar/*/; do
  [ -d "$aar/res" ] || continue
  if [ ! -f "$aar/.rewritten" ]; then
    find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"\s*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>##g' {} +
    find "$aar/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    touch "$aar/.rewritten"
  fi
  args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" --auto-add-overlay \
  --custom-package daltania --extra-packages "$packages" \
  -I "$framework" -F "$target/resources.ap_"
# core's ColorStateListInflaterCompat reads ColorStateListItem_android_lStar, which the API 29
# framework lacks: give it the value of ColorStateListItem_lStar.
grep -rl 'ColorStateListItem_lStar' "$target/generated-sources/r" | while read -r r; do
  grep -q 'ColorStateListItem_android_lStar' "$r" && continue
  value=$(sed -n 's/.*int ColorStateListItem_lStar *= *\([^;]*\);.*/\1/p' "$r" | head -1)
  sed -i "0,/int ColorStateListItem_lStar/s//int ColorStateListItem_android_lStar = $value;\n        public static final int ColorStateListItem_lStar/" "$r"
done
mkdir -p "$classes"
find "$target/generated-sources/r" -name R.java > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$classes" @"$target/r-sources.txt"
echo "$stamp" > "$target/resources.stamp"
