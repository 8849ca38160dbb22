/*
 * Reads a compiled class's metadata header and deserializes it into either package or class data.
 * createScope accepts file-facade and multifile-part headers and builds a PackageScope;
 * createFacade accepts only class headers and builds a ClassDataBundle. Both use the header's
 * data, or incompatibleData when data is absent, together with its strings, and parse them through
 * ProtoReader. When parsing fails, they rethrow only if the header's version is within the
 * supported limit, and otherwise return null. The components field must be set before any method
 * that calls getComponents.
 */
package unnamed;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class MetadataDeserializer {
    /**
     * Header kinds that createFacade accepts.
     */
    public static final Set classOnlyKinds = Launcher.setOfOne(HeaderKind.CLASS);
    /**
     * Header kinds that createScope accepts.
     */
    public static final Set fileFacadeKinds = CollectionsUtils.arrayToSet(new HeaderKind[]{HeaderKind.FILE_FACADE, HeaderKind.MULTIFILE_CLASS_PART});
    public static final JvmVersionInfo legacyVersion;
    public static final JvmVersionInfo newerVersion;
    public ResolverComponents components;

    static {
        new JvmVersionInfo(new int[]{1, 1, 2}, false);
        // isPreRelease compares the header version against this value, 1.1.11.
        legacyVersion = new JvmVersionInfo(new int[]{1, 1, 11}, false);
        newerVersion = new JvmVersionInfo(new int[]{1, 1, 13}, false);
    }

    public final PackageScope createScope(PackageDescriptorRef descriptor, BinaryClassRef binaryClass) {
        // Calling getClass fails with a NullPointerException right away if binaryClass is null.
        binaryClass.getClass();
        ClassHeaderData header = binaryClass.header;
        JvmVersionInfo version = header.version;
        String[] names = header.data;
        // Metadata flagged as incompatible is still read when the regular data array is null.
        if (names == null) {
            names = header.incompatibleData;
        }
        if (names != null) {
            HeaderKind kind = header.kind;
            // Any header kind other than a file facade or multifile part leaves names null, so the
            // method returns null.
            if (!MetadataDeserializer.fileFacadeKinds.contains(kind)) {
                names = null;
            }
        } else {
            names = null;
        }
        if (names != null) {
            String[] extras = header.strings;
            // Without the strings array nothing is parsed, and the method returns null.
            if (extras != null) {
                PairValue pair;
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        pair = ProtoReader.readPackageData(names, extras);
                    } catch (InvalidProtocolBufferException e1) {
                        // A protobuf parse error is wrapped with the class location, then passes
                        // to the outer handler like any other throwable.
                        String message = "Could not read data from ".concat(binaryClass.location());
                        throw new IllegalStateException(message, e1);
                    }
                } catch (Throwable e1) {
                    // A parse failure is only rethrown when the header's version is one this reader supports.
                    getComponents().settings.getClass();
                    VersionBase latest = getLatestVersion();
                    latest.getClass();
                    VersionBase target;
                    // A strict header version is checked against LATEST and a non-strict one
                    // against NEXT. The limit becomes whichever of that target and
                    // getLatestVersion is higher.
                    if (version.strict) {
                        target = JvmVersionInfo.LATEST;
                    } else {
                        target = JvmVersionInfo.NEXT;
                    }
                    int targetMajor = target.major;
                    int latestMajor = latest.major;
                    // Versions compare by major first, then minor. For example, with latest 1.8
                    // and target 1.9 the majors tie and 9 > 8, so the target becomes the limit.
                    if (targetMajor > latestMajor || targetMajor >= latestMajor && target.minor > latest.minor) {
                        latest = target;
                    }
                    int minor = version.minor;
                    int major = version.major;
                    int rethrow = 0;
                    // Header versions 1.0 and any 0.x skip the comparison, leave rethrow at 0, and
                    // so always swallow the failure.
                    if ((major != 1 || minor != 0) && major != 0) {
                        int limitMajor = latest.major;
                        if (major > limitMajor || major >= limitMajor && minor > latest.minor) {
                            rethrow = 1;
                        }
                        // The flag is set when the header version is above the limit and then
                        // inverted. With a limit of 1.9, header 1.4 gives 0 then 1 and is
                        // rethrown, while header 2.1 gives 1 then 0 and is swallowed.
                        rethrow ^= 1;
                    }
                    if (rethrow != 0) {
                        throw e1;
                    }
                    // A swallowed failure leaves pair null, so the method returns null.
                    pair = null;
                }
                if (pair != null) {
                    NameTable nameResolver = (NameTable) pair.first;
                    PackageProto classData = (PackageProto) pair.second;
                    createPackageInfo(binaryClass);
                    // Pre-release status and stability both come from the header flags and
                    // version; see isPreRelease and stability.
                    boolean preRelease = isPreRelease(binaryClass);
                    StabilityLevel stabilityValue = stability(binaryClass);
                    PartSource scope = new PartSource(binaryClass, classData, nameResolver, preRelease, stabilityValue);
                    ResolverComponents components = getComponents();
                    // Description text passed to the PackageScope, built from the part source and
                    // the descriptor.
                    String description = "scope for " + scope + " in " + descriptor;
                    EmptyNamesProvider empty = EmptyNamesProvider.INSTANCE;
                    return new PackageScope(descriptor, classData, nameResolver, version, scope, components, description, empty);
                }
            }
        }
        return null;
    }

    public final StabilityLevel stability(BinaryClassRef binaryClass) {
        getComponents().settings.getClass();
        int flags = binaryClass.header.flags;
        // UNSTABLE needs bit 0x10 set and bit 0x20 clear. Flags 0x10 give UNSTABLE, while 0x30 or
        // 0 give STABLE.
        if ((flags & 0x10) != 0 && (flags & 0x20) == 0) {
            return StabilityLevel.UNSTABLE;
        }
        return StabilityLevel.STABLE;
    }

    public final ResolverComponents getComponents() {
        ResolverComponents value = this.components;
        if (value == null) {
            // If throwUninitialized returns, the throw null that follows raises a
            // NullPointerException, so this method never returns null.
            Objects2.throwUninitialized("components");
            throw null;
        }
        return value;
    }

    /**
     * Returns null when the header version is within the supported limit. Otherwise it returns a
     * record with the found version, LATEST as the expected version, the latest version, the
     * higher of the strictness target and the latest version, and the class location.
     */
    public final IncompatibleVersionInfo createPackageInfo(BinaryClassRef binaryClass) {
        getComponents().settings.getClass();
        ClassHeaderData header = binaryClass.header;
        JvmVersionInfo version = header.version;
        JvmVersionInfo requested = header.version;
        VersionBase latest = getLatestVersion();
        latest.getClass();
        VersionBase target;
        if (requested.strict) {
            target = JvmVersionInfo.LATEST;
        } else {
            target = JvmVersionInfo.NEXT;
        }
        int targetMajor = target.major;
        int latestMajor = latest.major;
        if (targetMajor > latestMajor || targetMajor >= latestMajor && target.minor > latest.minor) {
            latest = target;
        }
        int minor = requested.minor;
        int major = requested.major;
        int rethrow = 0;
        // Same limit test as in the parse-failure handlers: 1.0 and 0.x count as accepted, and so
        // does any version at or below the limit.
        if ((major != 1 || minor != 0) && major != 0) {
            int limitMajor = latest.major;
            if (major > limitMajor || major >= limitMajor && minor > latest.minor) {
                rethrow = 1;
            }
            rethrow ^= 1;
        }
        if (rethrow != 0) {
            // An accepted version needs no incompatibility record.
            return null;
        }
        JvmVersionInfo maxVersion = JvmVersionInfo.LATEST;
        JvmVersionInfo minVersion = getLatestVersion();
        JvmVersionInfo latestVersion = getLatestVersion();
        boolean preRelease = version.strict;
        latestVersion.getClass();
        JvmVersionInfo candidate;
        if (preRelease) {
            candidate = maxVersion;
        } else {
            candidate = JvmVersionInfo.NEXT;
        }
        int fallbackMajor = candidate.major;
        int latestMajorNow = latestVersion.major;
        // Picks latestVersion unless the candidate's major is higher, or the majors tie and the
        // candidate's minor is higher. For example, candidate 2.0 against latest 1.9 picks 2.0.
        JvmVersionInfo chosen = fallbackMajor <= latestMajorNow && (fallbackMajor < latestMajorNow || candidate.minor <= latestVersion.minor) ? latestVersion : candidate;
        String path = binaryClass.location();
        return new IncompatibleVersionInfo(version, maxVersion, minVersion, chosen, path);
    }

    /**
     * Always LATEST, but only after confirming that components is set.
     */
    public final JvmVersionInfo getLatestVersion() {
        getComponents().settings.getClass();
        return JvmVersionInfo.LATEST;
    }

    public final boolean isPreRelease(BinaryClassRef binaryClass) {
        getComponents().settings.getClass();
        getComponents().settings.getClass();
        ClassHeaderData header = binaryClass.header;
        // Needs flag bit 2 and a header version exactly equal to legacyVersion. Bit 2 with any
        // other version gives false.
        return (header.flags & 2) != 0 && header.version.equals(legacyVersion);
    }

    /**
     * Mirror of createScope for headers of kind CLASS: it reads class data instead of package data
     * and wraps the source with pre-release and stability information.
     */
    public final ClassDataBundle createFacade(BinaryClassRef binaryClass) {
        ClassHeaderData header = binaryClass.header;
        JvmVersionInfo version = header.version;
        String[] names = header.data;
        if (names == null) {
            names = header.incompatibleData;
        }
        if (names != null) {
            HeaderKind kind = header.kind;
            // Only CLASS headers proceed; every other kind returns null.
            if (!MetadataDeserializer.classOnlyKinds.contains(kind)) {
                names = null;
            }
        } else {
            names = null;
        }
        if (names != null) {
            String[] extras = header.strings;
            if (extras != null) {
                PairValue pair;
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // Returns the name table as first and the class proto as second; both are
                        // cast below.
                        pair = ProtoReader.readClassData(names, extras);
                    } catch (InvalidProtocolBufferException e1) {
                        String message = "Could not read data from ".concat(binaryClass.location());
                        throw new IllegalStateException(message, e1);
                    }
                } catch (Throwable e1) {
                    // A parse failure is only rethrown when the header's version is one this reader supports.
                    getComponents().settings.getClass();
                    VersionBase latest = getLatestVersion();
                    latest.getClass();
                    VersionBase target;
                    if (version.strict) {
                        target = JvmVersionInfo.LATEST;
                    } else {
                        target = JvmVersionInfo.NEXT;
                    }
                    int targetMajor = target.major;
                    int latestMajor = latest.major;
                    if (targetMajor > latestMajor || targetMajor >= latestMajor && target.minor > latest.minor) {
                        latest = target;
                    }
                    int minor = version.minor;
                    int major = version.major;
                    int rethrow = 0;
                    if ((major != 1 || minor != 0) && major != 0) {
                        int limitMajor = latest.major;
                        if (major > limitMajor || major >= limitMajor && minor > latest.minor) {
                            rethrow = 1;
                        }
                        rethrow ^= 1;
                    }
                    if (rethrow != 0) {
                        throw e1;
                    }
                    pair = null;
                }
                if (pair != null) {
                    NameTable nameResolver = (NameTable) pair.first;
                    ClassProto classData = (ClassProto) pair.second;
                    createPackageInfo(binaryClass);
                    boolean preRelease = isPreRelease(binaryClass);
                    PreReleaseInfo info = new PreReleaseInfo(preRelease);
                    StabilityLevel stabilityValue = stability(binaryClass);
                    BinarySourceElement wrapper = new BinarySourceElement(binaryClass, info, stabilityValue);
                    return new ClassDataBundle(nameResolver, classData, version, wrapper);
                }
            }
        }
        return null;
    }
}
