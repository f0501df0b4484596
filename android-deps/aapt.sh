#!/usr/bin/env bash
# Makes the R classes and the resource package (resources.ap_) with Debian's aapt (v1), from the app's
# src/main/res and the res of every unpacked AAR, and writes test_config.properties so that Robolectric loads them.
# It first unpacks each AAR that Maven copied to target/aar-files, and puts its classes into target/classes.
# Usage: aapt.sh <this module's target directory>
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"

rm -rf "$target/aars" && mkdir -p "$target/aars" "$target/classes"
for file in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$file" .aar)"
  mkdir -p "$dir" && (cd "$dir" && jar xf "$file")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && (cd "$target/classes" && jar xf "$jar")
  done
done

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aars/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [[ -d $aar/res && -n $pkg ]] || continue
  # aapt v1 can't read <id name="x"/> in values files: write them as <item type="id" .../>.
  find "$aar/res" -path '*/values*' -name '*.xml' -exec \
    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  res_args+=(-S "$aar/res")
  packages+=("$pkg")
done
# The R classes of the ad SDKs that stand-ins replace (stubs/): the code names their ids and attrs.
packages+=(com.applovin.sdk com.applovin.mediation com.unity3d.ads)
assets=()
[[ -d $root/src/main/assets ]] && assets=(-A "$root/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" -F "$target/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.iamdeveloper.textonphoto
PROPS
