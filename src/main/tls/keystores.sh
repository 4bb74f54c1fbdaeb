#!/bin/sh
# The upload's TLS keys, made by the build (none were shipped): the app's client keystore (PKCS12, raw/clientp) and
# trust store (BKS, raw/clientb) in a generated res dir, pinned at the ids the first commit's R$raw gives them, and
# the keystore of the dreamrunner server stand-in (its key and the app's certificate, which it requires).
# Usage: keystores.sh <generated res dir> <server keystore dir> <bcprov jar>. Keeps keys already made.
set -e
RES=$1 SERVER=$2 BCPROV=$3 P=KEYSTORE_PASSWORD
if [ -f "$RES/raw/clientp.p12" ] && [ -f "$RES/raw/clientb.bks" ] && [ -f "$SERVER/dreamrunner.p12" ]; then
	exit 0
fi
T=$(mktemp -d)
trap 'rm -rf "$T"' EXIT
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=127.0.0.1 \
	-ext SAN=ip:127.0.0.1,dns:localhost -storetype PKCS12 -keystore "$T/server.p12" -storepass $P -keypass $P
keytool -genkeypair -alias client -keyalg RSA -keysize 2048 -validity 3650 -dname CN=peiban \
	-storetype PKCS12 -keystore "$T/clientp.p12" -storepass $P -keypass $P
keytool -exportcert -alias server -keystore "$T/server.p12" -storepass $P -file "$T/server.crt"
keytool -exportcert -alias client -keystore "$T/clientp.p12" -storepass $P -file "$T/client.crt"
keytool -importcert -noprompt -alias server -file "$T/server.crt" -storetype BKS -keystore "$T/clientb.bks" -storepass $P \
	-providerclass org.bouncycastle.jce.provider.BouncyCastleProvider -providerpath "$BCPROV"
keytool -importcert -noprompt -alias client -file "$T/client.crt" -storetype PKCS12 -keystore "$T/server.p12" -storepass $P
mkdir -p "$RES/raw" "$RES/values" "$SERVER"
cp "$T/clientp.p12" "$T/clientb.bks" "$RES/raw/"
cp "$T/server.p12" "$SERVER/dreamrunner.p12"
cat > "$RES/values/public.xml" <<XML
<?xml version="1.0" encoding="utf-8"?>
<resources>
    <public type="raw" name="clientb" id="0x7f060001"/>
    <public type="raw" name="clientp" id="0x7f060002"/>
</resources>
XML
