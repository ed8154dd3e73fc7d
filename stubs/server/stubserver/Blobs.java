// Stand-in for the app's backend (api.edu-app.example), which cannot be had here.
// Blobs makes the bytes the stand-in serves under /files/*: PNG images, the image-code PNG,
// minimal PDF handouts, silent WAV lesson media, fake-but-deterministic APK bytes, and tiny web pages.
package stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class Blobs {
    static { System.setProperty("java.awt.headless", "true"); }

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Blobs() {}

    /** Default image size by name prefix (banner-*, icon-*, cover-*, ...); ?w=&h= overrides it. */
    static int[] defaultSize(String name) {
        if (name.startsWith("banner")) return new int[]{750, 300};
        if (name.startsWith("icon") || name.startsWith("avatar") || name.startsWith("teacher")) return new int[]{120, 120};
        if (name.startsWith("cover")) return new int[]{480, 270};
        if (name.startsWith("desc")) return new int[]{750, 1000};
        if (name.startsWith("ad-launch")) return new int[]{540, 960};
        if (name.startsWith("ad") || name.startsWith("active")) return new int[]{690, 200};
        if (name.startsWith("poster") || name.startsWith("recommend")) return new int[]{600, 800};
        return new int[]{400, 300};
    }

    /** A flat-coloured PNG labelled with its name; the colour follows from the name. */
    static byte[] png(String name, int w, int h) {
        int width = Math.max(8, Math.min(w, 2000)), height = Math.max(8, Math.min(h, 2000));
        return CACHE.computeIfAbsent("png:" + name + ":" + width + "x" + height, k -> {
            BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            float hue = (name.hashCode() & 0xffff) / 65536f;
            g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
            g.fillRect(0, 0, width, height);
            g.setColor(Color.getHSBColor(hue, 0.55f, 0.65f));
            g.fillRect(0, height * 3 / 4, width, height - height * 3 / 4);
            try { // text needs a font; a machine without fonts just gets the plain picture
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g.setColor(Color.WHITE);
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, Math.min(height / 6, width / Math.max(6, name.length())))));
                g.drawString(name, Math.max(4, width / 20), height / 2);
            } catch (Throwable ignored) {
                // no font on this machine
            }
            g.dispose();
            return encode(img);
        });
    }

    /** The image code: digits drawn with a built-in 5x7 pixel font (no fonts needed), plus noise. */
    static String codePngDataUri(String code) {
        int scale = 5, cell = 6 * scale, w = code.length() * cell + 2 * scale, h = 9 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random rnd = new Random();
        g.setColor(new Color(238, 241, 246));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < code.length(); i++) {
            int d = code.charAt(i) - '0';
            g.setColor(Color.getHSBColor(rnd.nextFloat(), 0.7f, 0.55f));
            int x0 = scale + i * cell, y0 = scale + rnd.nextInt(scale);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((DIGITS[d][row] >> (4 - col) & 1) == 1) g.fillRect(x0 + col * scale, y0 + row * scale, scale, scale);
                }
            }
        }
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 4; i++) {
            g.setColor(Color.getHSBColor(rnd.nextFloat(), 0.5f, 0.7f));
            g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
        }
        g.dispose();
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(encode(img));
    }

    private static byte[] encode(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // 5x7 bitmaps of 0-9, one int per row, the low 5 bits left to right.
    private static final int[][] DIGITS = {
        {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31},
        {31, 2, 4, 2, 1, 17, 14}, {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14},
        {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8}, {14, 17, 17, 14, 17, 17, 14},
        {14, 17, 17, 15, 1, 2, 12}};

    /** A minimal valid one-page PDF showing the (ASCII) lines. */
    static byte[] pdf(String id, String... lines) {
        return CACHE.computeIfAbsent("pdf:" + id, k -> {
            StringBuilder text = new StringBuilder("BT /F1 18 Tf 72 760 Td 22 TL");
            for (String line : lines) text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
            text.append(" ET");
            String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            int[] offsets = new int[objs.length];
            for (int i = 0; i < objs.length; i++) {
                offsets[i] = pdf.length();
                pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
            }
            int xref = pdf.length();
            pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
            for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
            pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        });
    }

    /**
     * A lesson's media: a silent WAV (8-bit mono, 4000 Hz, the lowest rate AudioTrack takes) as long as the lesson, which a player can
     * open, play and seek, so that playing and its progress work without any picture.
     */
    static byte[] video(String id, int seconds) {
        return CACHE.computeIfAbsent("wav:" + id + ":" + seconds, k -> {
            int rate = 4000, data = rate * seconds;
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVE".getBytes(StandardCharsets.US_ASCII));
            b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
            b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
            for (int i = 0; i < data; i++) b.put((byte) 0x80);
            return b.array();
        });
    }

    /** Deterministic bytes of a given size (APK stand-in, non-PDF handouts). */
    static byte[] bytes(String id, int size, String magic) {
        return CACHE.computeIfAbsent("bin:" + id + ":" + size, k -> {
            byte[] b = new byte[size];
            new Random(id.hashCode()).nextBytes(b);
            byte[] m = magic.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(m, 0, b, 0, Math.min(m.length, size));
            return b;
        });
    }

    /** A handout's bytes by its type: a real PDF for "pdf", text for "txt", fixed bytes otherwise. */
    static byte[] note(String id, String type, String title) {
        switch (type) {
            case "pdf": return pdf(id, "QiangFen handout " + id, title, "Served by the local stand-in server.");
            case "txt": return ("抢分讲义 " + id + "\n" + title + "\n（本地替身服务器生成）\n").getBytes(StandardCharsets.UTF_8);
            default: return bytes("note-" + id, 48 * 1024, "STUB-" + type.toUpperCase());
        }
    }

    /** A small HTML page for the web screens the seed points at (question bank, activities, papers). */
    static byte[] html(String title, String body) {
        String page = "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
            + "<style>body{font-family:sans-serif;margin:24px;color:#333}h1{color:#d3302e;font-size:22px}</style></head>"
            + "<body><h1>" + esc(title) + "</h1><p>" + esc(body) + "</p>"
            + "<p id=\"bridge\"></p><script>document.getElementById('bridge').textContent="
            + "(window.bridgeAndroid?'已连接 App 桥接':'本页由本地替身服务器提供');</script></body></html>";
        return page.getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
