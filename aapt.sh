#!/bin/sh
# Called by the build (pom.xml) with the paths of the AARs the app and its tests use.
# Unpacks each into target/aar/, puts its classes into target/classes, makes its resources
# readable by Debian's aapt 1, then runs aapt: R sources into target/generated-sources/r,
# resources and assets into target/app.apk, which Robolectric loads.
set -e
rm -rf target/aar
mkdir -p target/classes target/generated-sources/r
packages=
resources=
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes -x 'META-INF/*'; fi
    done
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -d "$dir/res" ] || continue
    # API 30+ resource folders name framework resources that aapt's framework lacks
    rm -rf "$dir"/res/*-v3[0-9]*
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<(id|dimen|macro) /<item type="\1" /g' -e 's#</(id|dimen|macro)>#</item>#g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
        -e 's/<attr name="android:lStar"/<attr name="android_lStar" format="float"/g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    resources="$resources -S $dir/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $resources \
    -A src/main/assets -J target/generated-sources/r -F target/app.apk \
    --extra-packages "${packages#:}"
