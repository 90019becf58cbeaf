#!/bin/sh
# Make the backend stand-in's video stream (stubs/server/data/stream.mp4, served for every
# video that youku.jsp resolves): 2 s of ffmpeg's test pattern, 96x72 at 5 fps, MPEG-4 Part 2
# in an MP4, which Android's MediaPlayer plays; nothing recorded is used.
# Needs:  apt-get install -y ffmpeg
# Run:    sh data/make_stream.sh        (from anywhere; bitexact keeps the output byte-identical)
set -e
out="$(dirname "$0")/../stubs/server/data/stream.mp4"
ffmpeg -hide_banner -loglevel error -y -f lavfi -i "testsrc=size=96x72:rate=5:duration=2" \
    -c:v mpeg4 -q:v 6 -pix_fmt yuv420p -movflags +faststart -map_metadata -1 \
    -fflags +bitexact -flags:v +bitexact "$out"
printf '%s: %s bytes\n' "$out" "$(wc -c < "$out")"
