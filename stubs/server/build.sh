#!/bin/sh
# Backend stand-in for the tests and the start command (not the real server): builds it.
# Run from the repository root (it also finds the root by itself). Compiles stubs/server/*.java
# into target/server and, when missing, makes with keytool
#   target/server.p12  the server's key and certificate (PKCS12, password changeit), with a SAN
#                      dns entry for every https host the app uses;
#   target/trust.p12   the trust store (PKCS12, password changeit) holding that certificate;
#   target/server/server.crt  the same certificate as PEM (for curl --cacert).
# Both are made again when the list of https hosts changes (target/server/hosts.txt keeps it).
# Then: java -cp target/server StubServer 18181
set -e
cd "$(dirname "$0")/../.."

mkdir -p target/server
javac -encoding UTF-8 -d target/server stubs/server/*.java

# The https hosts: the known ones plus any https:// host named in the app's sources.
hosts=$( (printf '%s\n' engine.freerice.com beta.freerice.com checkanswer.helpedu.com;
          grep -rhoE 'https://[A-Za-z0-9.-]+' src/main/java | sed 's#^https://##') | sort -u)
san=$(printf '%s\n' $hosts | sed 's/^/dns:/' | paste -sd, -)

if [ ! -f target/server.p12 ] || [ ! -f target/trust.p12 ] \
        || [ "$(cat target/server/hosts.txt 2>/dev/null)" != "$hosts" ]; then
    rm -f target/server.p12 target/trust.p12 target/server/server.crt
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=myenglish stub server" -ext "SAN=$san" \
        -keystore target/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
    keytool -exportcert -alias stub -keystore target/server.p12 -storepass changeit \
        -rfc -file target/server/server.crt
    keytool -importcert -noprompt -alias stub -file target/server/server.crt \
        -keystore target/trust.p12 -storetype PKCS12 -storepass changeit
    printf '%s\n' "$hosts" > target/server/hosts.txt
    echo "made target/server.p12 and target/trust.p12 for: $(echo $hosts)"
fi
# The certificate as PEM, for curl --cacert.
if [ ! -f target/server/server.crt ]; then
    keytool -exportcert -alias stub -keystore target/server.p12 -storepass changeit \
        -rfc -file target/server/server.crt
fi
