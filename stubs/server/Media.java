// Backend stand-in for the tests and the start command (not the real server): generated media.
// Placeholder pictures (a solid colour with a label, drawn with BufferedImage and written by
// ImageIO as PNG) and short WAV tones (javax.sound.sampled) standing in for speech audio, the
// URLs the other handlers give out for them, and the handlers that serve them.

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public final class Media {
    static final String PIC_HOST = "203.0.113.10:81";
    static final String AUDIO_HOST = "dict-mobile.iciba.com";
    private static final float RATE = 16000f;
    private static final Pattern PIC_NAME = Pattern.compile("/youku/pic/([a-z]?)(\\d{1,4})\\.png");

    private Media() {
    }

    public static void register(Http.Router r) {
        r.prefix(PIC_HOST, "/youku/pic/", Media::picture);
        r.exact(AUDIO_HOST, "/audio/tone.wav", Media::tone);
    }

    /**
     * URL of a placeholder picture. name is a number with an optional one-letter series: "7" is
     * picture 7 of the picture list, "s3" the third daily sentence, "r2" the second reading,
     * "v1"/"b1" the first VOA/BBC lesson.
     */
    public static String picUrl(String name) {
        return "http://" + PIC_HOST + "/youku/pic/" + name + ".png";
    }

    /** URL of the tone standing in for the spoken text; accent "am" or "en". */
    public static String toneUrl(String text, String accent) {
        return "http://" + AUDIO_HOST + "/audio/tone.wav?accent=" + accent + "&text=" + Http.encode(text);
    }

    /** GET /youku/pic/[s|r|v|b]N.png: list pictures are portrait, a little taller or shorter by N. */
    static Http.Response picture(Http.Request req) throws IOException {
        Matcher m = PIC_NAME.matcher(req.path);
        if (!m.matches()) {
            return Http.Response.text(404, "no such picture");
        }
        String series = m.group(1);
        int n = Integer.parseInt(m.group(2));
        byte[] png;
        if (series.equals("s")) {
            png = png(640, 400, colour(n + 40), String.valueOf(n), "daily sentence");
        } else if (series.equals("r")) {
            png = png(640, 360, colour(n + 80), String.valueOf(n), "reading");
        } else if (series.equals("v") || series.equals("b")) {
            png = png(320, 240, colour(n + (series.equals("v") ? 120 : 160)), String.valueOf(n), series.equals("v") ? "VOA" : "BBC");
        } else if (series.isEmpty()) {
            png = png(480, 480 + (n * 7 % 5) * 72, colour(n), String.valueOf(n), "picture " + n);
        } else {
            return Http.Response.text(404, "no such picture series");
        }
        return Http.Response.bytes("image/png", png);
    }

    /** GET /audio/tone.wav?text=...&accent=am|en */
    static Http.Response tone(Http.Request req) throws IOException {
        return Http.Response.bytes("audio/wav", toneWav(req.param("text", ""), req.param("accent", "am")));
    }

    /** A distinct, fairly saturated colour for each n (hues spaced by the golden ratio). */
    public static Color colour(int n) {
        float hue = (float) ((n * 0.618033988749895) % 1.0);
        return Color.getHSBColor(hue, 0.55f, 0.80f);
    }

    /** A PNG of the given size filled with bg, with a big label and a smaller caption centred. */
    public static byte[] png(int width, int height, Color bg, String label, String caption) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, width, height);
        double luminance = 0.299 * bg.getRed() + 0.587 * bg.getGreen() + 0.114 * bg.getBlue();
        Color ink = luminance > 150 ? new Color(0x21, 0x21, 0x21) : Color.WHITE;
        g.setColor(ink);
        g.setStroke(new java.awt.BasicStroke(Math.max(2, width / 100)));
        g.drawRect(width / 20, height / 20, width - width / 10, height - height / 10);
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.min(width, height) / 3));
            centre(g, label, width, height / 2);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(12, Math.min(width, height) / 14)));
            centre(g, caption, width, height * 3 / 4);
        } catch (RuntimeException | Error noFonts) {
            // Without usable fonts the picture stays a plain framed colour.
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void centre(Graphics2D g, String text, int width, int middle) {
        if (text == null || text.isEmpty()) {
            return;
        }
        FontMetrics m = g.getFontMetrics();
        int x = (width - m.stringWidth(text)) / 2;
        g.drawString(text, Math.max(4, x), middle + m.getAscent() / 3);
    }

    /**
     * A WAV standing in for speech of the given text: one short tone per word (at most 40), its
     * pitch taken from the word, so different texts sound different. accent "en" sits a little
     * higher than "am". An empty text gives a single tone.
     */
    public static byte[] toneWav(String text, String accent) throws IOException {
        List<String> words = new ArrayList<>();
        for (String w : (text == null ? "" : text).split("[^\\p{L}\\p{N}']+")) {
            if (!w.isEmpty() && words.size() < 40) {
                words.add(w.toLowerCase());
            }
        }
        if (words.isEmpty()) {
            words.add("");
        }
        double base = "en".equals(accent) ? 262.0 : 220.0;
        int toneLen = (int) (RATE * 0.14);
        int gapLen = (int) (RATE * 0.04);
        short[] samples = new short[words.size() * (toneLen + gapLen) + gapLen];
        int pos = gapLen;
        for (String w : words) {
            // a semitone step from the word, a short fade at both ends against clicks
            double freq = base * Math.pow(2, Math.floorMod(w.hashCode(), 12) / 12.0);
            for (int k = 0; k < toneLen; k++) {
                double fade = Math.min(1.0, Math.min(k, toneLen - k) / (RATE * 0.01));
                samples[pos + k] = (short) (Math.sin(2 * Math.PI * freq * k / RATE) * 9000 * fade);
            }
            pos += toneLen + gapLen;
        }
        byte[] pcm = new byte[samples.length * 2];
        for (int k = 0; k < samples.length; k++) {
            pcm[2 * k] = (byte) samples[k];
            pcm[2 * k + 1] = (byte) (samples[k] >> 8);
        }
        AudioFormat format = new AudioFormat(RATE, 16, 1, true, false);
        AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(pcm), format, samples.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(in, AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }
}
