#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied under target/aars,
puts their classes on the class paths, links the app's and the AARs' resources with
Debian's aapt and writes R for the app and for every library package, plus the
test_config.properties through which Robolectric finds the linked resources."""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
APP_PACKAGE = "com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
GEN = os.path.join(TARGET, "generated-sources/r")
# The support-library names that the JiaoZi player 6.2.12 links, and their androidx names.
SUPPORT_TO_ANDROIDX = [(b"android/support/v7/app/", b"androidx/appcompat/app/"),
                       (b"android/support/v7/view/", b"androidx/appcompat/view/")]
# Bytes that each constant-pool tag other than Utf8 (1) takes, tag included.
CONSTANT_SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5,
                  18: 5, 19: 3, 20: 3}


def jetify(data):
    """Rewrites support-library class names in a class file's constant pool to androidx ones."""
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            out += data[pos:pos + CONSTANT_SIZES[tag]]
            pos += CONSTANT_SIZES[tag]
            index += 1 if tag in (5, 6) else 0
        index += 1
    return bytes(out + data[pos:])


def unpack_jars(aar, dest):
    """Extracts an AAR's classes.jar and libs/*.jar into dest."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(TARGET, "tmp.jar")
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if not entry.startswith("META-INF/") and not entry.endswith("/"):
                            j.extract(entry, dest)
                            data = j.read(entry)
                            if entry.endswith(".class") and b"android/support/v7/" in data:
                                with open(os.path.join(dest, entry), "wb") as f:
                                    f.write(jetify(data))
                os.remove(jar)


def fix_res(res):
    """Rewrites the three things aapt v1 rejects in these AARs' resources."""
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        fixed = text
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
            fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", fixed)
            fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", fixed)
        elif os.path.basename(os.path.dirname(path)).startswith("layout"):
            fixed = fixed.replace('"@id/', '"@+id/')
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)


def read_symbols(path):
    """R.txt lines keyed by (type, name)."""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, names, values):
    """Writes package.R holding the given (type, name) symbols with the app's values."""
    by_type = {}
    for key in names:
        if key in values:
            by_type.setdefault(key[0], []).append(key[1])
    out = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        out.append("  public static final class %s {" % rtype)
        for name in sorted(by_type[rtype]):
            jtype, value = values[(rtype, name)]
            if jtype == "int[]":
                value = "new int[] " + value
            out.append("    public static final %s %s = %s;" % (jtype, name, value))
        out.append("  }")
    out.append("}")
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(out) + "\n")


def main():
    unpacked = os.path.join(TARGET, "aar")
    shutil.rmtree(unpacked, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    libraries = []
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        for aar in sorted(glob.glob(os.path.join(TARGET, "aars", scope, "*.aar"))):
            unpack_jars(aar, os.path.join(TARGET, classes))
            if scope != "main":
                continue
            dest = os.path.join(unpacked, os.path.basename(aar)[:-4])
            with zipfile.ZipFile(aar) as z:
                for name in z.namelist():
                    if name.startswith("res/") or name in ("R.txt", "AndroidManifest.xml"):
                        z.extract(name, dest)
            if os.path.isdir(os.path.join(dest, "res")):
                fix_res(os.path.join(dest, "res"))
            libraries.append(dest)

    symbols_dir = os.path.join(TARGET, "symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", MANIFEST, "-S", os.path.join(BASE, "src/main/res")]
    for lib in libraries:
        if os.path.isdir(os.path.join(lib, "res")):
            command += ["-S", os.path.join(lib, "res")]
    command += ["-I", FRAMEWORK, "-J", GEN, "--output-text-symbols", symbols_dir,
                "-A", os.path.join(BASE, "src/main/assets"), "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)

    values = read_symbols(os.path.join(symbols_dir, "R.txt"))
    for lib in libraries:
        r_txt = os.path.join(lib, "R.txt")
        if not os.path.isfile(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        with open(os.path.join(lib, "AndroidManifest.xml")) as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package != APP_PACKAGE:
            write_r(package, read_symbols(r_txt).keys(), values)

    config = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % os.path.join(BASE, "src/main/assets"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    sys.exit(main())
