#!/usr/bin/env bash
# Run by Maven with the build folder: unpacks the AARs that copy-dependencies put in it, makes R
# for the app and for every AAR package with Debian's aapt, and puts the AARs' classes on the
# class paths (androidx.test's on the tests' alone).
set -euo pipefail
target=$1
res=(-S src/main/res)
packages=()
for aar in $(find "$target/aar" -name '*.aar' | sort); do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    case $aar in
        */androidx/test/*) classes=$target/test-classes ;;
        *) classes=$target/classes ;;
    esac
    mkdir -p "$classes"
    unzip -q -o "$dir/classes.jar" -d "$classes"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
