#!/usr/bin/env bash
# Android part of the Maven build (generate-sources), run from the project root:
#  - unpacks the AARs that Maven copied into target/aar (classes.jar and libs/*.jar) onto the
#    class paths: main AARs into target/classes, test-only AARs into target/test-classes;
#  - runs Debian's aapt on the manifest, src/main/res and each AAR's res: R.java for com.jc.yhf,
#    com.jc.orangemerchant and each AAR package (same ids), and target/resources.ap_ for Robolectric;
#  - copies src/main/java, less the sources named in $1 (the pom's sources.not.compiled), into
#    target/src-compiled, which kotlinc and javac compile.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar dir, classes dir
    local aar=$1 out=$2 name
    name=$(basename "$aar" .aar)
    mkdir -p "$T/aar/x/$name" "$out"
    unzip -qo "$aar" -d "$T/aar/x/$name"
    for j in "$T/aar/x/$name"/classes.jar "$T/aar/x/$name"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*' >/dev/null 2>&1 || [ $? = 11 ]; fi
    done
    return 0
}

mkdir -p "$T/classes" "$T/test-classes"
res_args=() packages=()
for aar in "$T"/aar/main/*.aar; do
    unpack "$aar" "$T/classes"
    name=$(basename "$aar" .aar)
    if [ -d "$T/aar/x/$name/res" ]; then res_args+=(-S "$T/aar/x/$name/res"); fi
    if [ -s "$T/aar/x/$name/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/x/$name/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$T"/aar/all/*.aar; do
    [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# R classes and the resource apk
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
extra=com.jc.orangemerchant
for p in "${packages[@]}"; do extra="$extra:$p"; done
stub_res=()
[ -d stubs/res ] && stub_res=(-S stubs/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${stub_res[@]}" "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" \
    --custom-package com.jc.yhf --extra-packages "$extra" -F "$T/resources.ap_"

# Robolectric's configuration
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jc.yhf
EOF

# Sources compiled: src/main/java less the list
rm -rf "$T/src-compiled"
cp -r src/main/java "$T/src-compiled"
for f in ${1:-}; do
    rm -f "$T/src-compiled/$f"
done
