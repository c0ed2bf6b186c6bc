#!/bin/bash
# Run by Maven in process-sources: puts the AARs' classes on the class path, links the app's
# resources with theirs through Debian's aapt (the R classes and target/app.apk, which Robolectric
# reads) and adds the assets to that apk with jar, as aapt refuses their Cyrillic names.
set -e
export LC_ALL=C.UTF-8
cd target
mkdir -p gen classes
res=() packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk
(cd ../src/main && jar uf ../../target/app.apk assets)
javac -nowarn -d classes $(find gen -name '*.java')
