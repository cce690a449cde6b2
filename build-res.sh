#!/usr/bin/env bash
# Called by the Maven build (generate-sources): unpacks the aar libraries that build-res copied
# into $1, puts their classes into target/classes, and runs Debian's aapt once to make R for the
# app and for every library package that has resources, and the resource package (.ap_) that
# Robolectric loads.
set -euo pipefail
aars=$1
target=$2
root=$(cd "$(dirname "$0")" && pwd)
out=$target/aars-unpacked
mkdir -p "$out" "$target/classes" "$target/generated-sources/r"
res=()
pkgs=()
for aar in "$aars"/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        # aapt v1 does not read the <id name=".."/> shorthand of newer libraries.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*values*' -name '*.xml' -exec \
                sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        fi
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -qqo "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    -S "$root/src/main/res" "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
