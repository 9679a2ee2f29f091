#!/usr/bin/env python3
"""Grows the build: finds the largest set of src/main/java files that compiles together and
rewrites build/out-of-build.txt with the rest. Run after `mvn -B test` has run once (it needs
libs/target and the Kotlin compiler in ~/.m2):  python3 build/grow.py
It compiles every file with kotlinc (Java sources visible), drops the files with errors, repeats
until Kotlin is clean, then javac likewise, and goes back to Kotlin until neither drops a file.
The files named in build/kept-out.txt stay out whether they compile or not (the README says why)."""
import os, re, shutil, subprocess, sys, tempfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(TOP, 'src/main/java')
M2 = os.path.expanduser('~/.m2/repository')
KOTLINC = ['org/jetbrains/kotlin/kotlin-compiler-embeddable/2.3.21/kotlin-compiler-embeddable-2.3.21.jar',
           'org/jetbrains/kotlin/kotlin-stdlib/2.3.21/kotlin-stdlib-2.3.21.jar',
           'org/jetbrains/annotations/13.0/annotations-13.0.jar',
           'org/jetbrains/kotlin/kotlin-script-runtime/2.3.21/kotlin-script-runtime-2.3.21.jar',
           'org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
           'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.3.21/kotlin-daemon-embeddable-2.3.21.jar',
           'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar']
ANDROID_ALL = 'org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'
ERROR = re.compile(r'^(?:e: )?(?:file://)?(/\S+?\.(?:kt|java)):\d+(?::\d+)?:? (?:error:|\S)')


def sources(folder, ends):
    return [os.path.join(d, f) for d, _, fs in os.walk(folder) for f in fs if f.endswith(ends)]


def compile_errors(command, files, work):
    with open(os.path.join(work, 'args'), 'w') as args:
        args.write('\n'.join(files))
    out = subprocess.run(command + ['@' + os.path.join(work, 'args')], capture_output=True, text=True, cwd=work)
    bad = {os.path.relpath(m.group(1), SRC) for m in map(ERROR.match, (out.stdout + out.stderr).splitlines())
           if m and m.group(1).startswith(SRC + '/')}
    if out.returncode and not bad:
        sys.exit((out.stdout + out.stderr)[-3000:])
    return bad


def main():
    work = tempfile.mkdtemp()
    cp_file = os.path.join(work, 'cp')
    subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(TOP, 'libs/pom.xml'), 'dependency:build-classpath',
                    '-Dmdep.outputFile=' + cp_file, '-Dmdep.includeScope=compile'], check=True)
    jars = [j for j in open(cp_file).read().strip().split(':') if not j.endswith('.aar')]
    classpath = ':'.join([os.path.join(TOP, 'libs/target/classes')] + jars + [os.path.join(M2, ANDROID_ALL)])
    gen = os.path.join(work, 'r')
    subprocess.run(['python3', os.path.join(TOP, 'build/gen_r.py'), '--manifest', os.path.join(TOP, 'src/main/AndroidManifest.xml'),
                    '--res', os.path.join(TOP, 'src/main/res'), '--lib-res', os.path.join(TOP, 'libs/target/lib-res'),
                    '--gen', gen, '--out', os.path.join(work, 'res')], check=True)
    extra = sources(gen, '.java') + sources(os.path.join(TOP, 'stubs/blurview'), ('.java', '.kt')) + sources(os.path.join(TOP, 'stubs/sdk'), ('.java', '.kt'))
    kotlinc = ['java', '-Xmx12g', '-Xss16m', '-cp', ':'.join(os.path.join(M2, j) for j in KOTLINC),
               'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn',
               '-Xnullability-annotations=@android.annotation:ignore', '-cp', classpath, '-d', os.path.join(work, 'k')]
    javac = ['javac', '-J-Xmx8g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
             '-d', os.path.join(work, 'j'), '-cp', os.path.join(work, 'k') + ':' + classpath]
    kept = os.path.join(TOP, 'build/kept-out.txt')
    kept = {l.split('#')[0].strip() for l in open(kept)} - {''} if os.path.exists(kept) else set()
    # Code moved aside from a dispatcher (<Class>UnusedKinds, <Class>LibraryInternals) stays out: it
    # repeats its class's name, and compiling it beside the class would drop both as redeclarations.
    aside = re.compile(r'(UnusedKinds|LibraryInternals)\.(kt|java)$')
    current = {os.path.relpath(f, SRC) for f in sources(SRC, ('.kt', '.java')) if not aside.search(f)} - kept
    while True:
        paths = [os.path.join(SRC, f) for f in sorted(current)]
        shutil.rmtree(os.path.join(work, 'k'), ignore_errors=True)
        bad = compile_errors(kotlinc, paths + extra, work)
        if not bad:
            bad = compile_errors(javac, [p for p in paths + extra if p.endswith('.java')], work)
            if not bad:
                break
        print(f'{len(current)} files, {len(bad)} with errors', flush=True)
        current -= bad
    root = subprocess.run(['git', '-C', TOP, 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
    first = {f[len('src/main/java/'):] for f in subprocess.run(['git', '-C', TOP, 'ls-tree', '-r', '--name-only', root, 'src/main/java'],
                                                                capture_output=True, text=True).stdout.split()}
    everything = {os.path.relpath(f, SRC) for f in sources(SRC, '')}
    with open(os.path.join(TOP, 'build/out-of-build.txt'), 'w') as out:
        out.write('# Files of src/main/java that are not yet in the build (paths below src/main/java).\n')
        out.write("# The first commit's files come first; the README says why each group is still out.\n")
        out.write(''.join(f + '\n' for f in sorted(everything & first - current)))
        out.write('# Classes written since, still waiting for the classes they call:\n')
        out.write(''.join(f + '\n' for f in sorted(everything - first - current)))
    print(f'in the build: {len(current)} files, {len(current & first)} of them from the first commit')
    shutil.rmtree(work, ignore_errors=True)


if __name__ == '__main__':
    main()
