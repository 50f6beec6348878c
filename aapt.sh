#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven lists, puts their classes on the
# class path, links the resources with aapt into R classes and target/resources.ap_, and writes
# the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() packages=com.example.rate_lib
unpack() { # $1: list of AARs, $2: where their classes go
    tr ':' '\n' < "$1" | grep '\.aar$' | while read -r aar; do
        dir=$T/aars/$(basename "$aar" .aar)
        [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        echo "$dir"
    done
}
main=$(unpack "$T/aars-main.txt" "$T/classes")
test_only=$(unpack "$T/aars-test.txt" "$T/test-classes" | grep -vxF "$main" || true)
for dir in $main $test_only; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 does not know <id name="x"/>.
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g' || true
        res+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$FRAMEWORK" --extra-packages "$packages" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ixtebex.miniaturephotoeditor
PROPS
