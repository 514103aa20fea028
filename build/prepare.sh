#!/usr/bin/env bash
# Build step run by pom.xml before compiling: unpacks the AARs (their classes go to target/classes),
# links src/main/res with every AAR's res through Debian's aapt2 into one R per package (plus R2 where
# ButterKnife code imports it), and writes Robolectric's test_config.properties.
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# com.obdafen packages whose code reads its own R (R2 for those importing R2).
APP_PACKAGES="com.obdafen.commonlib com.obdafen.module_active com.obdafen.module_ble_opendoor
 com.obdafen.module_cloud_task com.obdafen.module_estate_pay com.obdafen.module_face_info_login
 com.obdafen.module_login com.obdafen.module_main com.obdafen.module_message_center
 com.obdafen.module_my_device com.obdafen.module_my_question com.obdafen.module_parking_payment
 com.obdafen.module_property_report com.obdafen.picturelib com.obdafen.module_prevent_loss
 com.obdafen.module_trip com.obdafen.zxinglib"
R2_PACKAGES="com.obdafen.module_active com.obdafen.module_ble_opendoor com.obdafen.module_cloud_task
 com.obdafen.module_face_info_login com.obdafen.module_login com.obdafen.module_main
 com.obdafen.module_message_center com.obdafen.module_trip"
# Libraries whose res stay unlinked (the support library beside AndroidX).
SKIP_RES="support-compat"

mkdir -p "$T/classes" "$T/aapt" "$T/generated-sources/r"
extra=""
overlays=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'; done
  fi
  case "$name" in $SKIP_RES*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$T/aapt/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$T/aapt/$name.zip"
    overlays+=(-R "$T/aapt/$name.zip")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    extra="$extra:$pkg"
  fi
done
for p in $APP_PACKAGES; do extra="$extra:$p"; done

rm -f "$T/aapt/app.zip"
aapt2 compile --dir src/main/res -o "$T/aapt/app.zip"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml "${assets[@]}" \
  --java "$T/generated-sources/r" --auto-add-overlay --extra-packages "${extra#:}" \
  "${overlays[@]}" -R "$T/aapt/app.zip" -A src/main/assets
for p in $R2_PACKAGES; do
  d="$T/generated-sources/r/${p//.//}"
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

# The host names of stubs/hosts on a loopback address of this work tree's own (localhost stays), so
# that the server stand-ins of several checkouts on one machine do not take each other's ports.
h=$(printf '%s' "$PWD" | cksum | cut -d' ' -f1)
addr="127.$((h % 200 + 20)).$((h / 200 % 250 + 1)).1"
sed -e "/ localhost\$/!s/^127\.0\.0\.1 /$addr /" stubs/hosts > "$T/hosts"

# The server stand-in's certificate, for every host name in stubs/hosts; the app's JVM trusts it.
if [ ! -f "$T/stub.jks" ]; then
  san=$(awk '/^[0-9]/ {print "dns:" $2}' stubs/hosts | paste -sd, -)
  keytool -genkeypair -alias stub -keyalg RSA -dname CN=stub -ext "SAN=$san" -validity 3650 \
    -keystore "$T/stub.jks" -storepass changeit -keypass changeit >/dev/null 2>&1
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obdafen.xiyuelife
PROPS
