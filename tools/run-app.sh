#!/usr/bin/env bash
# Starts the app from its launcher under Robolectric (native graphics) against the stand-ins and
# writes a PNG of each screen it shows to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/screens
mvn -q -B -ntp test -Dtest=AppRun
ls target/screens
