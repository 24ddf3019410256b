#!/usr/bin/env bash
# Starts the app: the content stand-in with stubs/server/data.json, then the manifest's launcher
# activity under Robolectric (sdk 35), printing what the screen shows (StartApp in src/test).
# Where Robolectric's native graphics load, the screen is also drawn to target/screenshots/launcher.png;
# where they do not (e.g. Linux on Arm), it starts again without the picture. Arguments go to Maven (e.g. -o).
set -uo pipefail
cd "$(dirname "$0")/.."
start() { mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"; }
start "$@" -Drobolectric.graphicsMode=NATIVE || { echo "start-app: native graphics did not load here; starting without the picture"; start "$@"; }
