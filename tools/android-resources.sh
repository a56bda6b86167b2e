#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven copied into target/aars: their
# classes go into target/classes, their res into target/aar-res. aapt then makes the R classes of
# the project's two packages and of every AAR, and the resource APK that Robolectric reads; javac
# compiles the R classes before kotlinc runs.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
framework_res=$1
target=target
rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r"
res_dirs=(-S src/main/res)
packages=(com.meltarix.portal.android.mail.login com.meltarix.portal.android.onlinestorage.module)
for aar in "$target"/aars/*.aar; do
  dir=$target/aar-res/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 takes ids in values only as <item type="id">
    grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' || true
    res_dirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# AARs that only the tests use: their classes go into target/test-classes
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
  if [ ! -f "$target/aars/$(basename "$aar")" ]; then
    unzip -qo "$aar" classes.jar -d "$target/test-aar"
    unzip -qo "$target/test-aar/classes.jar" -d "$target/test-classes"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
  "${res_dirs[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
javac -nowarn -d "$target/classes" $(find "$target/generated-sources/r" -name R.java)
