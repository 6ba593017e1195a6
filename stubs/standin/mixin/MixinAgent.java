// Stand-in host: java agent that boots the real Mixin library and applies the mixin configs named in its argument (comma-separated, as in the MixinConfigs manifest attribute) to classes as the app class loader defines them.
package standin.mixin;

import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;

public final class MixinAgent implements ClassFileTransformer {
    static IMixinTransformer transformer;
    static Method defineClass;
    static final Set<String> generated = ConcurrentHashMap.newKeySet();
    static final List<String> skipped = new ArrayList<>(List.of("java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "standin/mixin/"));

    public static void premain(String args, Instrumentation inst) {
        try { boot(args, inst); } catch (Throwable t) { // a failing agent would abort the JVM natively: report and run without mixins
            System.err.println("[standin-mixin] mixins disabled: " + t);
            t.printStackTrace();
        }
    }

    static void boot(String configs, Instrumentation inst) throws Exception {
        // open java.lang to us so classes Mixin generates (e.g. a mixin's anonymous classes) can be defined in the app class loader
        inst.redefineModule(Object.class.getModule(), Set.of(), Map.of(), Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        MixinBootstrap.init();
        // The environment is always the client side, matching the loader's client-only
        // subscribers.
        for (Phase p : new Phase[] {Phase.PREINIT, Phase.INIT, Phase.DEFAULT}) MixinEnvironment.getEnvironment(p).setSide(Side.CLIENT);
        for (String c : Objects.requireNonNull(configs, "no mixin configs in the agent's argument").split(","))
            if (ClassLoader.getSystemResource(c.trim()) != null) Mixins.addConfiguration(c.trim());
            else System.err.println("[standin-mixin] mixin config not found on the classpath: " + c.trim());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        for (Config c : Mixins.getConfigs()) skipped.add(c.getConfig().getMixinPackage().replace('.', '/') + "/");
        transformer = StandinMixinService.factory.createTransformer();
        inst.addTransformer(new MixinAgent());
    }

    @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
        // Only classes the app class loader defines for the first time are transformed;
        // redefinitions pass through unchanged.
        if (name == null || redefined != null || loader != ClassLoader.getSystemClassLoader()) return null;
        for (String s : skipped) if (name.startsWith(s)) return null;
        try {
            String dotted = name.replace('/', '.');
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            if (out == null || out == bytes) return null;
            defineGenerated(loader, out);
            return out;
        } catch (Throwable t) {
            System.err.println("[standin-mixin] could not transform " + name + ": " + t);
            t.printStackTrace();
            return null;
        }
    }

    /** Defines the classes Mixin generated for a transformed class (found among the classes its constant pool names). */
    static void defineGenerated(ClassLoader loader, byte[] cls) throws Exception {
        ClassReader r = new ClassReader(cls);
        char[] buf = new char[r.getMaxStringLength()];
        for (int i = 1; i < r.getItemCount(); i++) {
            int at = r.getItem(i);
            if (at == 0 || cls[at - 1] != 7) continue; // CONSTANT_Class entries only
            String n = r.readUTF8(at, buf).replace('/', '.');
            if (n.startsWith("[") || generated.contains(n)) continue;
            byte[] gen = transformer.transformClassBytes(n, n, null);
            if (gen != null && generated.add(n)) defineClass.invoke(loader, n, gen, 0, gen.length);
        }
    }
}
