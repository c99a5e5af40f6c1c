#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks each AAR that copy-dependencies brought, puts its
# classes on the compile (or test) class path, has Debian's aapt make R for the app and every
# library package, and writes the config file that tells Robolectric where the manifest and
# resources are.
set -euo pipefail
FRAMEWORK=$1
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  rm -rf "$T/aar/$n"
  unzip -qo "$f" -d "$T/aar/$n"
  for j in "$T/aar/$n/classes.jar" "$T/aar/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
done
for f in $T/test-aars/*.aar; do
  if [ -f "$T/aars/$(basename "$f")" ]; then continue; fi
  rm -rf $T/taar
  unzip -qo "$f" classes.jar -d $T/taar
  unzip -qo $T/taar/classes.jar -d $T/test-classes
done
RES=()
PKGS=
for d in $T/aar/*; do
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then PKGS="${PKGS:+$PKGS:}$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${RES[@]}" --extra-packages "$PKGS" \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.torrato.songqi.deliver\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
