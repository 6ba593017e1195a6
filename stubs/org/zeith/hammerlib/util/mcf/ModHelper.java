// Stand-in for HammerLib org.zeith.hammerlib.util.mcf.ModHelper (mod version from META-INF/mods.toml on the classpath).
package org.zeith.hammerlib.util.mcf;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.jar.Manifest;

public class ModHelper {
    /** Version of the [[mods]] entry with this modId ("${file.jarVersion}" resolved from the jar's manifest, "0.0NONE" without one, as Forge does); null if absent. */
    public static String getModVersion(String modid) {
        try {
            for (URL url : Collections.list(ModHelper.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                String id = null, version = null;
                boolean inMods = false;
                try (BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    // Lines are scanned by hand, so only one-line quoted modId and version values
                    // count. Forge reads mods.toml as full TOML.
                    for (String line; (line = r.readLine()) != null; ) {
                        line = line.trim();
                        if (line.startsWith("[")) {
                            if (modid.equals(id)) break;
                            inMods = line.equals("[[mods]]");
                            id = version = null;
                        } else if (inMods && line.matches("(modId|version)\\s*=\\s*[\"'].*")) {
                            String v = line.substring(line.indexOf('=') + 1).trim();
                            v = v.substring(1, Math.max(1, v.indexOf(v.charAt(0), 1)));
                            if (line.startsWith("modId")) id = v; else version = v;
                        }
                    }
                }
                if (modid.equals(id)) return version == null ? null : version.replace("${file.jarVersion}", jarVersion(url));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return null;
    }

    private static String jarVersion(URL modsToml) {
        try (InputStream in = new URL(modsToml.toString().replace("mods.toml", "MANIFEST.MF")).openStream()) {
            String v = new Manifest(in).getMainAttributes().getValue("Implementation-Version");
            return v != null ? v : "0.0NONE";
        } catch (IOException e) {
            return "0.0NONE";
        }
    }
}
