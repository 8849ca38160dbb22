#!/usr/bin/env bash
# Unpacks the resolved aars, makes their classes visible to the compilers, and runs Debian's aapt (v1).
set -euo pipefail
T=target; PKG=com.melviria.ampere
mkdir -p $T/aar $T/classes/com/android/tools $T/generated-sources/r
for a in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
done
# aapt v1 does not read two newer forms in library resources
find $T/aar -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
find $T/aar -path '*/res/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
# android:lStar (API 31) is unknown to the API 29 framework: declare it as a plain attribute so that
# the library's R field ColorStateListItem_android_lStar keeps its name; drop its uses in colour files
find $T/aar -path '*/res/*.xml' -exec sed -i -E 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#; s# android:lStar="[^"]*"##g' {} +
S=(); P=()
for d in $T/aar/*; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && P+=("$p")
done
aapt package -f -m --auto-add-overlay --non-constant-id -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# Robolectric's binary resources
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PKG" > $T/classes/com/android/tools/test_config.properties
