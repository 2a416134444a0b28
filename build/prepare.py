"""Prepares the app's build (run by Maven at generate-sources, from the project's folder):
1. target/joined-src: the files of src/main/java that have joined the build (all less those under the entries
   of the left-out list given as argument, and the copies in build/copies.txt), and stubs/;
2. R.java (into target/joined-src too) for the app and every library package, and the resource APK that Robolectric loads, from aapt with
   src/main/res over the libraries' res/ (items aapt of API 29 can't read, android:lStar, are dropped)."""
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(ROOT, "build", "android-libs", "target", "aars")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def joined_sources(left_out_list):
    left_out = set()
    for listed in (left_out_list, os.path.join(ROOT, "build", "copies.txt")):
        if os.path.exists(listed):
            left_out |= {line.strip().rstrip("/") for line in open(listed) if line.strip() and not line.startswith("#")}
    out = os.path.join(TARGET, "joined-src")
    shutil.rmtree(out, ignore_errors=True)
    src = os.path.join(ROOT, "src", "main", "java")
    for folder, dirs, files in os.walk(src):
        rel = os.path.relpath(folder, src)
        dirs[:] = [d for d in dirs if os.path.normpath(os.path.join(rel, d)) not in left_out]
        for name in files:
            path = os.path.normpath(os.path.join(rel, name))
            if path not in left_out:
                os.makedirs(os.path.join(out, rel), exist_ok=True)
                shutil.copy2(os.path.join(folder, name), os.path.join(out, path))
    stubs = os.path.join(ROOT, "stubs")
    if os.path.isdir(stubs):
        shutil.copytree(stubs, out, dirs_exist_ok=True, ignore=shutil.ignore_patterns("*.md"))


def dedupe_styleable_attrs(data):
    """Keeps the first of an attribute named twice in one declare-styleable (aapt of API 29 refuses the second)."""
    def dedupe(match):
        seen = set()
        def once(attr):
            name = attr.group(1)
            if name in seen:
                return b""
            seen.add(name)
            return attr.group(0)
        return re.sub(rb'<attr name="([^"]+)"\s*/>', once, match.group(0))
    return re.sub(rb"<declare-styleable.*?</declare-styleable>", dedupe, data, flags=re.S)


def library_res():
    """Copies each library's res/ with the items aapt can't read left out; returns [(res dir, package)]."""
    libs = []
    for name in sorted(os.listdir(AARS)):
        manifest = os.path.join(AARS, name, "AndroidManifest.xml")
        res = os.path.join(AARS, name, "res")
        if not os.path.exists(manifest) or not os.path.isdir(res):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        fixed = os.path.join(TARGET, "lib-res", name)
        if not os.path.isdir(fixed):
            macros = {}
            for folder, _, files in os.walk(res):
                for f in files:
                    if f.endswith(".xml"):
                        macros.update(re.findall(rb'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(folder, f), "rb").read()))
            ids = set()
            for folder, _, files in os.walk(res):
                version = re.search(r"-v(\d+)", os.path.basename(folder))
                if version and int(version.group(1)) > 29:
                    continue
                dest = os.path.join(fixed, os.path.relpath(folder, res))
                os.makedirs(dest, exist_ok=True)
                for f in files:
                    data = open(os.path.join(folder, f), "rb").read()
                    if f.endswith(".xml"):
                        data = re.sub(rb'\s*<item name="android:lStar">[^<]*</item>', b"", data)
                        data = re.sub(rb'\s*android:lStar="[^"]*"', b"", data)
                        data = re.sub(rb'\s*<attr name="android:lStar"\s*/>', b"", data)
                        data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
                        data = dedupe_styleable_attrs(data)
                        data = re.sub(rb'<dimen name="([^"]+)">([\d.]+%)</dimen>', rb'<item name="\1" type="dimen">\2</item>', data)
                        ids.update(re.findall(rb'"@id/(\w+)"', data))
                        data = re.sub(rb'(<attr) format="[^"]*" (name="android:)', rb"\1 \2", data)
                        data = re.sub(rb'\s*<macro name="[^"]+">[^<]*</macro>', b"", data)
                        while b"@macro/" in data:
                            data = re.sub(rb"@macro/([\w.]+)", lambda m: macros[m.group(1)].strip(), data)
                    open(os.path.join(dest, f), "wb").write(data)
            os.makedirs(os.path.join(fixed, "values"), exist_ok=True)
            with open(os.path.join(fixed, "values", "referenced_ids.xml"), "wb") as f:
                f.write(b"<resources>" + b"".join(b'<item type="id" name="%s"/>' % i for i in sorted(ids)) + b"</resources>")
        libs.append((fixed, package))
    return libs


LSTAR = 0x01010647  # android.R.attr.lStar (API 31); aapt of API 29 can't name it


def restore_lstar(gen):
    """Puts android:lStar back into ColorStateListItem in each generated R (androidx.core reads
    R.styleable.ColorStateListItem_android_lStar); the framework Robolectric runs has the attribute."""
    for top, _, files in os.walk(gen):
        if "R.java" not in files:
            continue
        path = os.path.join(top, "R.java")
        with open(path) as f:
            text = f.read()
        m = re.search(r"int\[\] ColorStateListItem = \{([^}]*)\}", text)
        if not m or "ColorStateListItem_android_lStar" in text:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
        at = sum(1 for i in ids if i < LSTAR)
        ids.insert(at, LSTAR)
        text = text[:m.start(1)] + " " + ", ".join("0x%08x" % i for i in ids) + " " + text[m.end(1):]
        text = re.sub(r"(public static final int ColorStateListItem_\w+ = )(\d+);",
                      lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= at)) + ";", text)
        text = text.replace("public static final int ColorStateListItem_alpha",
                            "public static final int ColorStateListItem_android_lStar = %d;\n"
                            "        public static final int ColorStateListItem_alpha" % at, 1)
        with open(path, "w") as f:
            f.write(text)


def resources():
    gen = os.path.join(TARGET, "joined-src")
    libs = library_res()
    # the app's own R packages besides com.dormeren.app: its base library and two of its widget libraries
    own = {"com.helper.base", "com.solbetro.develop.library.tools", "com.solratra.android.clearscreen"}
    packages = sorted(({p for _, p in libs} | own) - {"com.dormeren.app"})
    apk = os.path.join(TARGET, "resources.ap_")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", gen,
           "-M", manifest, "-I", FRAMEWORK, "-F", apk, "--extra-packages", ":".join(packages)]
    res = os.path.join(ROOT, "src", "main", "res")
    if os.path.isdir(res):
        cmd += ["-S", res]
    for fixed, _ in libs:
        cmd += ["-S", fixed]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    restore_lstar(gen)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                "android_custom_package=com.dormeren.app\n")


if __name__ == "__main__":
    joined_sources(sys.argv[1])
    resources()
