#!/usr/bin/env python3
"""Brings the AARs into the Maven build and makes R with Debian's aapt.

Maven puts no AAR on a class path, so this unpacks each AAR that maven-dependency-plugin listed
(target/aars-compile.txt, target/aars-test.txt): its classes.jar and libs/*.jar go into
target/classes (test-only AARs into target/test-classes). The app's res and each non-AndroidX
AAR's res go to aapt, which writes R.java for the app and every library package into
target/generated-sources/r and the resource table into target/app.ap_. Last, it writes the
test_config.properties through which Robolectric finds the manifest, the .ap_ and the package.

Usage: aar.py <project dir> <local Maven repository> <app package>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"


def read_list(path):
    if not os.path.exists(path):
        return []
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def coordinates(aar, repo):
    """group_artifact of an AAR path inside the local repository."""
    parts = os.path.relpath(aar, repo).split(os.sep)
    return ".".join(parts[:-3]) + "_" + parts[-3]


def unpack(aar, folder, classes):
    if os.path.isdir(folder):
        shutil.rmtree(folder)
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith(".class"):
                        z.extract(name, classes)


def manifest_package(folder):
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def main():
    project, repo, package = sys.argv[1:4]
    target = os.path.join(project, "target")
    compile_aars = read_list(os.path.join(target, "aars-compile.txt"))
    test_aars = [a for a in read_list(os.path.join(target, "aars-test.txt")) if a not in compile_aars]

    res_dirs, asset_dirs, packages = [os.path.join(project, "src", "main", "res")], [], []
    for aar, classes in [(a, "classes") for a in compile_aars] + [(a, "test-classes") for a in test_aars]:
        name = coordinates(aar, repo)
        folder = os.path.join(target, "aars", name)
        unpack(aar, folder, os.path.join(target, classes))
        if classes == "test-classes" or name.startswith("androidx."):
            continue
        pkg = manifest_package(folder)
        if os.path.isdir(os.path.join(folder, "res")):
            res_dirs.append(os.path.join(folder, "res"))
            packages.append(pkg)
        if os.path.isdir(os.path.join(folder, "assets")):
            asset_dirs.append(os.path.join(folder, "assets"))

    assets = os.path.join(target, "assets")
    if os.path.isdir(assets):
        shutil.rmtree(assets)
    os.makedirs(assets)
    for folder in [os.path.join(project, "src", "main", "assets")] + asset_dirs:
        if os.path.isdir(folder):
            shutil.copytree(folder, assets, dirs_exist_ok=True)

    r_dir = os.path.join(target, "generated-sources", "r")
    os.makedirs(r_dir, exist_ok=True)
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    ap = os.path.join(target, "app.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK_RES, "-A", assets, "-J", r_dir, "-F", ap,
           "--extra-packages", ":".join(sorted(set(packages)))]
    for res in res_dirs:
        cmd += ["-S", res]
    subprocess.run(cmd, check=True)

    config = os.path.join(target, "generated-test-resources", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, ap, package))


if __name__ == "__main__":
    main()
