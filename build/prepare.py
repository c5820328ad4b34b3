#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

- Stages the sources to compile: src/main/java and stubs/src, less the files in build/left-out.txt.
- Unpacks each AAR's classes (classes.jar, libs/*.jar) into target/classes (test-only AARs into
  target/test-classes) and its res/ into target/aar, rewriting what aapt v1 cannot read.
- Runs aapt over src/main/res and the AARs' res: the app's R, one R class per library package (ids
  from the app's R.txt), and the resource APK that Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile, hashlib, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
GEN = os.path.join(T, "generated-sources")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PKG = "com.animalface.filter"


def left_out():
    out = set()
    with open(os.path.join(ROOT, "build", "left-out.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                out.add(line)
    return out


def stage_sources():
    skip = left_out()
    dst = os.path.join(GEN, "app")
    shutil.rmtree(dst, ignore_errors=True)
    for base in ("src/main/java", "stubs/src"):
        src = os.path.join(ROOT, base)
        for d, _, files in os.walk(src):
            for f in files:
                p = os.path.join(d, f)
                rel = os.path.relpath(p, os.path.join(ROOT, "src/main/java")) if base == "src/main/java" else None
                if rel and (rel in skip or any(rel.startswith(s.rstrip("/") + "/") for s in skip if s.endswith("/"))):
                    continue
                to = os.path.join(dst, base.replace("/", "_"), os.path.relpath(p, src))
                os.makedirs(os.path.dirname(to), exist_ok=True)
                shutil.copy2(p, to)


def unpack_aars():
    """Returns [(package, res dir or None, R.txt text)] for the main AARs."""
    libs = []
    seen = set()
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        folder = os.path.join(T, "aars", scope)
        for aar in sorted(glob.glob(os.path.join(folder, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            if scope == "test" and name in seen:
                continue
            seen.add(name)
            out = os.path.join(T, "aar", name)
            stamp = os.path.join(out, ".stamp")
            digest = hashlib.md5(open(aar, "rb").read()).hexdigest()
            if not (os.path.exists(stamp) and open(stamp).read() == digest + classes):
                shutil.rmtree(out, ignore_errors=True)
                os.makedirs(out)
                with zipfile.ZipFile(aar) as z:
                    for e in z.namelist():
                        if e.startswith("res/") or e in ("R.txt", "AndroidManifest.xml"):
                            z.extract(e, out)
                        elif e == "classes.jar" or (e.startswith("libs/") and e.endswith(".jar")):
                            data = z.read(e)
                            jar = os.path.join(out, os.path.basename(e))
                            open(jar, "wb").write(data)
                            with zipfile.ZipFile(jar) as j:
                                for c in j.namelist():
                                    if not c.startswith("META-INF/") or c.startswith("META-INF/services/") or c.endswith(".kotlin_module"):
                                        j.extract(c, os.path.join(T, classes))
                            os.remove(jar)
                if os.path.isdir(os.path.join(out, "res")):
                    fix_res(os.path.join(out, "res"))
                open(stamp, "w").write(digest + classes)
            if scope == "main":
                pkg = None
                man = os.path.join(out, "AndroidManifest.xml")
                if os.path.exists(man):
                    m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
                    pkg = m.group(1) if m else None
                rtxt = os.path.join(out, "R.txt")
                res = os.path.join(out, "res")
                libs.append((pkg, res if os.path.isdir(res) and os.listdir(res) else None,
                             open(rtxt).read() if os.path.exists(rtxt) else ""))
    return libs


def api_of(dirname):
    m = re.search(r"-v(\d+)$", dirname)
    return int(m.group(1)) if m else 0


def fix_res(res):
    """Rewrites a library's res copy into what aapt v1 (framework API 29) accepts."""
    macros = {}
    for d in os.listdir(res):
        if api_of(d) > 29:
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    for p in files:
        s = open(p, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[m.group(1)] = m.group(2).strip()
    for p in files:
        s = open(p, encoding="utf-8").read()
        o = s
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
        s = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'(<attr name="android:[A-Za-z]+")\s+format="[^"]*"', r"\1", s)
        s = re.sub(r'<attr format="[^"]*" (name="android:[A-Za-z]+")', r"<attr \1", s)
        s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
        s = re.sub(r'\s+android:lStar="[^"]*"', "", s)
        s = re.sub(r'<item name="android:lStar">[^<]*</item>', "", s)
        s = re.sub(r"@android:color/system_[a-z0-9_]+", "#FF808080", s)
        s = re.sub(r"@\*android:[a-z]+/[A-Za-z0-9_.]+", "@android:color/transparent", s)
        if "/values" not in p:
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(p, "w", encoding="utf-8").write(s)
    if "ColorStateListItem" in open_all(res):
        extra = os.path.join(res, "values", "lstar.xml")
        os.makedirs(os.path.dirname(extra), exist_ok=True)
        open(extra, "w").write('<resources><attr name="android_lStar" format="float"/></resources>')


def open_all(res):
    p = os.path.join(res, "values", "values.xml")
    return open(p, encoding="utf-8").read() if os.path.exists(p) else ""


def stage_app_res():
    src = os.path.join(ROOT, "src/main/res")
    dst = os.path.join(T, "res-app")
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            p = os.path.join(d, f)
            rel = os.path.relpath(p, src)
            if rel.startswith("navigation"):
                rel = "xml" + rel[len("navigation"):]
            to = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(to), exist_ok=True)
            if f.endswith(".xml"):
                s = open(p, encoding="utf-8").read().replace("@navigation/", "@xml/")
                open(to, "w", encoding="utf-8").write(s)
            else:
                shutil.copy2(p, to)
    return dst


def run_aapt(app_res, libs):
    rdir = os.path.join(GEN, "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    txt = os.path.join(T, "r-txt")
    os.makedirs(txt, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK, "-S", app_res]
    for _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", rdir, "--output-text-symbols", txt, "-F", os.path.join(T, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")
    return open(os.path.join(txt, "R.txt")).read()


def library_r(app_rtxt, libs):
    values = {}
    for line in app_rtxt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3])
    done = {APP_PKG}
    for pkg, _, rtxt in libs:
        if not pkg or pkg in done or not rtxt.strip():
            continue
        done.add(pkg)
        types = {}
        for line in rtxt.splitlines():
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in values:
                types.setdefault(parts[1], []).append(parts[2])
        out = [f"package {pkg};\n\npublic final class R {{"]
        for t, names in sorted(types.items()):
            out.append(f"  public static final class {t} {{")
            for n in sorted(set(names)):
                kind, v = values[(t, n)]
                out.append(f"    public static {kind} {n} = {v};")
            out.append("  }")
        out.append("}\n")
        path = os.path.join(GEN, "r", *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write("\n".join(out))


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n")
        f.write(f"android_custom_package={APP_PKG}\n")


if __name__ == "__main__":
    stage_sources()
    libs = unpack_aars()
    library_r(run_aapt(stage_app_res(), libs), libs)
    test_config()
