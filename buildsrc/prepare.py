"""Build step run by Maven in generate-sources.

Unpacks the AARs named on the class paths that maven-dependency-plugin wrote (their classes into
target/classes, test-only ones into target/test-classes), links src/main/res with every AAR's res
through Debian's aapt into R classes and a resource apk, writes the config Robolectric reads, and
remaps the Kotlin Android Extensions plugin for the unshaded compiler.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

package = sys.argv[1]
target = os.path.abspath("target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def classpath(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar, classes):
    folder = os.path.join(target, "aar", os.path.basename(aar)[:-4])
    shutil.rmtree(folder, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(folder)
    for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
    return folder


def fix_res(res):
    """Rewrites what aapt 1 can't read in library resources."""
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r"<id (name=\"[^\"]*\")\s*/>", r'<item type="id" \1/>', text)
            new = re.sub(r"<attr ([^>]*)>", lambda m: re.sub(r'\s*format="[^"]*"', "", m.group(0))
                         if 'name="android:' in m.group(1) else m.group(0), new)
        else:
            new = text.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


main = classpath("main.cp")
test = [p for p in classpath("test.cp") if p not in main]
res_dirs, packages = [], []
for aar in [p for p in main if p.endswith(".aar")]:
    folder = unpack(aar, os.path.join(target, "classes"))
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    if os.path.isdir(os.path.join(folder, "res")):
        fix_res(os.path.join(folder, "res"))
        res_dirs.append(os.path.join(folder, "res"))
for aar in [p for p in test if p.endswith(".aar")]:
    unpack(aar, os.path.join(target, "test-classes"))

r_dir = os.path.join(target, "generated-sources", "r")
os.makedirs(r_dir, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for res in res_dirs:
    command += ["-S", res]
command += ["-I", FRAMEWORK, "-J", r_dir, "--extra-packages", ":".join(sorted(set(packages) - {package})),
            "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
        os.path.abspath("src/main/AndroidManifest.xml"), os.path.join(target, "resources.ap_"), package))

tools = os.path.join(target, "tools")
remapped = os.path.join(tools, "kotlin-android-extensions-remapped.jar")
if not os.path.exists(remapped):
    asm = os.pathsep.join(os.path.join(tools, j) for j in ("asm.jar", "asm-commons.jar"))
    subprocess.run(["java", "-cp", asm, "buildsrc/Remap.java",
                    os.path.join(tools, "kotlin-android-extensions.jar"), remapped], check=True)
