#!/usr/bin/env bash
# Build steps Maven has no plugin for: the AARs' classes go into target/classes, Debian's aapt
# makes R and the resource package Robolectric reads, gcc builds the JNI libraries of src/main/c.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
T=$top/target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/native" "$T/test-classes/com/android/tools"

res=() pkgs=()
for aar in "$T"/aar/*.aar; do
    d=${aar%.aar}
    if [ ! -f "$d/.unpacked" ]; then
        rm -rf "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -qqo "$jar" -x "META-INF/*" -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]; }
        done
        touch "$d/.unpacked"
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
# packages whose R the app's resources make too (ffl2, push and airbond have their own R.java)
pkgs+=(com.avast.android.passwordmanager.core com.avast.android.account)
extra=$(IFS=:; echo "${pkgs[*]}")

mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.avast.android.passwordmanager
PROPS

jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for lib in src/main/c/*/; do
    [ -d "$lib" ] || continue
    name=$(basename "$lib")
    flags=""
    [ -f "$lib/LDLIBS" ] && flags=$(cat "$lib/LDLIBS")
    gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$lib"*.c -o "$T/native/lib$name.so" $flags
done
