"""Unpacks each .aar in TARGET/aar-files: classes.jar, libs/*.jar, res/ and the manifest go to TARGET/aars/NAME/;
the classes of all those jars are merged into TARGET/classes, the jar this module builds. The Agora RTC engine's
classes are left out: its native code can't load here, and the app's stand-in (stubs/io/agora/rtc2) takes their place.
So are the Branch SDK's: its link server can't be had here, and the stand-in in stubs/io/branch takes their place."""
import os
import shutil
import sys
import zipfile

target = sys.argv[1]
classes = os.path.join(target, "classes")
# Classes a build before the stand-in had unpacked.
shutil.rmtree(os.path.join(classes, "io", "branch"), ignore_errors=True)
for name in sorted(os.listdir(os.path.join(target, "aar-files"))):
    out = os.path.join(target, "aars", name[:-4])
    if os.path.isdir(out):
        continue
    with zipfile.ZipFile(os.path.join(target, "aar-files", name)) as aar:
        for entry in aar.namelist():
            if entry in ("classes.jar", "AndroidManifest.xml", "R.txt") or entry.startswith(("libs/", "res/")):
                if not entry.endswith("/"):
                    aar.extract(entry, out)
    jars = [os.path.join(out, "classes.jar")] if os.path.exists(os.path.join(out, "classes.jar")) else []
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith("/") or entry == "module-info.class" or entry.startswith(("io/agora/rtc2/", "io/branch/")) or entry.startswith("META-INF/") and entry.endswith((".SF", ".RSA", ".DSA")):
                    continue
                if not os.path.exists(os.path.join(classes, entry)):
                    z.extract(entry, classes)
