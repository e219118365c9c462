#!/usr/bin/env bash
# One command for a clean machine: Debian's aapt2 + framework-res.apk, then Maven does the rest.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt2 >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
exec mvn -B -ntp verify "$@"
