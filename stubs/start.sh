#!/usr/bin/env bash
# Starts the stand-in ordering server (stubs/OrderingServer.java) in the background on
# 127.0.0.1:443 (https); needs root for that port. At the first start it makes a
# self-signed certificate for the app's host names and a trust store for the tests (stubs/run/).
# Stop it with: kill $(cat stubs/run/server.pid)
set -e
here=$(cd "$(dirname "$0")" && pwd)
run="$here/run"
mkdir -p "$run"
if [ ! -f "$run/truststore.p12" ]; then
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=ordering.example \
        -ext SAN=dns:ordering-api.example,dns:ordering.example,dns:api.orderingapp.example,dns:orders.example \
        -keystore "$run/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
    keytool -exportcert -alias stub -keystore "$run/server.p12" -storepass changeit -file "$run/server.crt"
    keytool -importcert -noprompt -alias stub -file "$run/server.crt" \
        -keystore "$run/truststore.p12" -storetype PKCS12 -storepass changeit
fi
java "$here/OrderingServer.java" "$here/menu.txt" "$run/server.p12" > "$run/server.log" 2>&1 &
echo $! > "$run/server.pid"
for i in $(seq 100); do
    if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
        echo "ordering stand-in started (pid $(cat "$run/server.pid"))"
        exit 0
    fi
    sleep 0.2
done
cat "$run/server.log"
exit 1
