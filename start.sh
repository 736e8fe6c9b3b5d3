#!/usr/bin/env bash
# Starts the app here: builds it, starts the stub ERP server (stubs/server) as its own process on
# the port of the app's server address setting, then launches the launcher activity under
# Robolectric (stubs/host/AppHost) and prints what the screens show.
set -euo pipefail
cd "$(dirname "$0")"
PORT="${ERP_PORT:-18080}"
mvn -q -B -ntp -Derp.port="$PORT" test-compile
java -cp target/test-classes erpstub.ErpStubServer "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
mvn -q -B -ntp -Derp.port="$PORT" surefire:test -Dtest=AppHost -DtrimStackTrace=false
