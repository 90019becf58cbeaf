#!/bin/sh
# Make the app's three sound effects (R.raw.click, R.raw.nomoney, R.raw.shuffle,
# loaded into a SoundPool by SplanshActivity) as small mono 22050 Hz Ogg Vorbis
# files in src/main/res/raw/, synthesized with sox; no recorded audio is used.
# Needs:  apt-get install -y sox libsox-fmt-all     (libsox-fmt-all: Ogg Vorbis)
# Run:    sh data/make_sounds.sh        (from anywhere; -R keeps the output byte-identical)
set -e
out="$(dirname "$0")/../src/main/res/raw"
mkdir -p "$out"
out_fmt="-r 22050 -c 1 -C 2"   # mono, 22050 Hz, Vorbis quality 2

# click: 50 ms high tick that dies away fast
sox -R -n $out_fmt "$out/click.ogg" synth 0.05 sine 1800 fade q 0.002 0.05 0.045 gain -n -3

# nomoney: 300 ms low "wrong" buzz sliding down from 330 to 165 Hz
sox -R -n $out_fmt "$out/nomoney.ogg" synth 0.3 triangle 330:165 lowpass 1500 fade 0.005 0.3 0.1 gain -n -3

# shuffle: 300 ms rising "correct" chime, G5 then D6
sox -R "|sox -R -n -r 22050 -c 1 -p synth 0.12 sine 784 fade 0.005 0.12 0.03" \
         "|sox -R -n -r 22050 -c 1 -p synth 0.18 sine 1175 fade 0.005 0.18 0.12" \
    $out_fmt "$out/shuffle.ogg" gain -n -3

for f in click nomoney shuffle; do
    printf '%s: %s bytes, %s s\n' "$out/$f.ogg" "$(wc -c < "$out/$f.ogg")" "$(soxi -D "$out/$f.ogg")"
done
