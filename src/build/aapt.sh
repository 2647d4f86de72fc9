#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into
# target/classes, their resources and assets into one aapt call that writes R.java and
# target/resources.ap_. androidx.test's AARs (Robolectric's) go into target/test-classes.
set -euo pipefail
framework=$1
t=target
rm -rf $t/aar $t/merged-assets
mkdir -p $t/aar $t/classes $t/test-classes $t/merged-assets $t/generated-sources/r
cp -r src/main/assets/. $t/merged-assets/
res=()
pkgs=()
for a in $t/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d $t/classes; fi
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -d "$d/assets" ] && cp -r "$d/assets/." $t/merged-assets/
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for a in $t/test-aars/*.aar; do
    unzip -p "$a" classes.jar > $t/test-aar-classes.jar
    unzip -qo $t/test-aar-classes.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -A $t/merged-assets -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
