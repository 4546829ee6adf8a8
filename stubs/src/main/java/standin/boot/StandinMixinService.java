// Stand-in for Fabric Loader's Mixin service: finds classes and their bytes through the system class loader.
package standin.boot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class StandinMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    @Override public String getName() { return "standin"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(Side.class.getName()); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    /** The one transformer of this JVM, from the factory Mixin offered to the service. */
    public IMixinTransformer createTransformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

    @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
    @Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, ClassLoader.getSystemClassLoader());
    }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean transformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, transformers, 0);
    }
    @Override public ClassNode getClassNode(String name, boolean transformers, int flags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    /** The only way MixinServiceAbstract learns the side: the platform agents. */
    public static class Side extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
        @Override public void init() {}
        @Override public String getSideName() { return "CLIENT"; }
        @Override public Collection<IContainerHandle> getMixinContainers() { return null; }
    }
}
