#!/usr/bin/env bash
# Build step run by Maven (generate-test-resources): makes the shop stand-in's self-signed
# certificate for localhost (TARGET/shop/key.p12) and a trust store that holds it
# (TARGET/shop/trust.p12), which the app's JVM is given as javax.net.ssl.trustStore.
set -euo pipefail
dir=$1/shop
pass=$2
[ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -alias shop -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=dns:localhost,ip:127.0.0.1 -keystore "$dir/key.p12" -storetype PKCS12 \
  -storepass "$pass" -keypass "$pass"
keytool -exportcert -alias shop -keystore "$dir/key.p12" -storepass "$pass" -file "$dir/shop.cer"
keytool -importcert -noprompt -alias shop -file "$dir/shop.cer" -keystore "$dir/trust.p12" \
  -storetype PKCS12 -storepass "$pass"
