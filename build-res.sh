#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied
# every AAR to target/aars (main) and target/aars-test (test scope).
# Needs: apt-get install -y aapt android-framework-res unzip
set -eu
cd "$(dirname "$0")"
T=${1:-$PWD/target}
FW=/usr/share/android-framework-res/framework-res.apk
PKG=com.dalretia.hospital.people

# 1. AAR code onto the class path: classes.jar + libs/*.jar of main AARs into target/classes,
#    of test-scope AARs (androidx.test:monitor, ...) into target/test-classes.
#    Each AAR is also kept unpacked in target/aars/<name>/ for its res/, manifest and R.txt.
unpack() {  # unpack <aar-dir> <classes-dir>
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
mkdir -p "$T/classes" "$T/test-classes"
unpack "$T/aars" "$T/classes"
unpack "$T/aars-test" "$T/test-classes"

# 2. Resources: app res first (wins), then the IM UIKit stand-in's res (stubs/libs/res) and every
#    AAR's res/ as overlay; an R for each library package with resources (--extra-packages), all with the same ids.
RES="-S src/main/res -S stubs/libs/res"
LIBPKGS=""
for m in "$T"/aars/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  if [ -s "$d/R.txt" ]; then
    LIBPKGS="$LIBPKGS${LIBPKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"
  fi
done
mkdir -p "$T/generated-sources/r" "$T/robolectric"
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" $RES $ASSETS \
  --extra-packages "$LIBPKGS" -J "$T/generated-sources/r" -F "$T/robolectric/resources.ap_"

# 3. Tell Robolectric (its "build system API") where the resource apk and manifest are.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/robolectric/resources.ap_
android_custom_package=$PKG
PROPS
