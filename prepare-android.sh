#!/usr/bin/env bash
# Run by Maven in generate-sources. Puts the classes of the aar libraries (copied to target/aars)
# into target/classes, makes R.java and the resource apk with Debian's aapt from the app's and the
# libraries' resources, and writes what the tests read: Robolectric's test_config.properties, and
# the key store, trust store and hosts file through which the subscription server stand-in is
# reached at subscriptions.example.
set -eu
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/tmp" "$t/aar"
res="" packages=""
for aar in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -J "$t/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
    "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"

printf '127.0.0.1 localhost\n127.0.0.1 subscriptions.example\n' > "$t/hosts"
if [ ! -f "$t/truststore.p12" ]; then
    keytool -genkeypair -keystore "$t/subscriptions.p12" -storepass changeit -alias server -keyalg RSA \
        -dname CN=subscriptions.example -ext SAN=dns:subscriptions.example -validity 3650
    keytool -exportcert -keystore "$t/subscriptions.p12" -storepass changeit -alias server -file "$t/server.cer"
    keytool -importcert -noprompt -keystore "$t/truststore.p12" -storepass changeit -storetype PKCS12 \
        -alias server -file "$t/server.cer"
fi
