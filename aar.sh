#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the classes of the AARs that the dependency plugin copied
# into target/aar (the app's into target/classes, Robolectric's own into target/aar/classes, which surefire adds), and has
# aapt make R for the app and every library package from their resources.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar/x && mkdir -p $t/aar/x $t/aar/classes $t/classes $t/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in $t/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    x=$PWD/$t/aar/x/$name
    mkdir -p "$x" && (cd "$x" && jar xf "$OLDPWD/$aar")
    if [ -e "$t/aar/main/$name.aar" ]; then
        dest=$t/classes
        [ -d "$x/res" ] && res+=(-S "$x/res")
        packages+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | cut -d'"' -f2)")
    else
        dest=$t/aar/classes
    fi
    [ -f "$x/classes.jar" ] && (cd "$dest" && jar xf "$x/classes.jar")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
