#!/usr/bin/env python3
"""Unpack the libraries' aars and make their resources readable by Debian's aapt v1 (API 29).

  rewrite_lib_res.py --aars DIR --classes DIR --lib-res DIR

--aars    aars copied by maven-dependency-plugin with useRepositoryLayout (g/r/o/u/p/artifact/version/x.aar)
--classes each aar's classes.jar and libs/*.jar are unpacked here
--lib-res per library with resources: <groupId>_<artifactId>/{res/,R.txt,package.txt}

The res/ rewrite (aapt2 writes things aapt v1 rejects): <id> as <item type="id">, <macro>s inlined,
<dimen>NN%</dimen> as a fraction item, @id/ as @+id/ outside values, attributes repeated in a
declare-styleable kept once, -v30+ (and other unknown-to-aapt-v1) folders dropped, android: attributes
and resources that the API 29 framework lacks left out of styleables, styles and XML files.
"""
import argparse
import hashlib
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
for p, u in (('android', ANDROID_NS), ('app', 'http://schemas.android.com/apk/res-auto'),
             ('tools', 'http://schemas.android.com/tools'), ('aapt', 'http://schemas.android.com/aapt'),
             ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(p, u)


def framework_public():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True, check=True).stdout
    pub = {}
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:([\w-]+)/(\S+): flags=0x([0-9a-f]+)', out):
        if int(m.group(3), 16) & 0x40000000:
            pub.setdefault(m.group(1), set()).add(m.group(2))
    return pub


# qualifiers aapt v1 understands are kept; a folder with a -vNN above MAX_API or an unparsable part is dropped
def keep_folder(name):
    parts = name.split('-')[1:]
    for q in parts:
        m = re.fullmatch(r'v(\d+)', q)
        if m and int(m.group(1)) > MAX_API:
            return False
    return True


class Rewriter:
    def __init__(self, pub):
        self.pub = pub
        self.attrs = pub.get('attr', set())
        self.attr_defs = {}  # attr name -> (library, signature) of its first definition
        self.lib = None

    def own_attr(self, a, top_level):
        """Keep the first library's definition of an attr; aapt v1 refuses a second one (even an equal enum)."""
        n = a.get('name', '')
        if n.startswith('android:'):  # a framework attr is only referenced, never redefined
            a.attrib.pop('format', None)
            for c in list(a):
                a.remove(c)
            return True
        if a.get('format') is None and len(a) == 0:
            return True
        sig = (a.get('format'), tuple((c.tag, c.get('name'), c.get('value')) for c in a))
        first = self.attr_defs.setdefault(n, (self.lib, sig))
        if first[0] == self.lib:
            return True
        if top_level:
            return False
        a.attrib.pop('format', None)
        for c in list(a):
            a.remove(c)
        return True

    def android_ref_ok(self, text):
        """False if text references an android resource that API 29 lacks (or that is not public)."""
        for m in re.finditer(r'[@?]\*?android:(?:(\w+)/)?([\w.]+)', text or ''):
            typ = m.group(1) or 'attr'
            if typ == 'id' or m.group(0).startswith('@*'):
                continue
            if m.group(2) not in self.pub.get(typ, set()):
                return False
        return True

    def values(self, path, macros):
        tree = ET.parse(path)
        root = tree.getroot()
        out = []
        for el in list(root):
            tag = el.tag
            if tag == 'macro':
                continue
            if tag == 'id':
                el.tag = 'item'
                el.set('type', 'id')
                el.text = None
            if tag == 'dimen' and (el.text or '').strip().endswith('%'):
                el.tag = 'item'
                el.set('type', 'dimen')
                el.set('format', 'fraction')
            if tag == 'attr' and not self.own_attr(el, True):
                continue
            if tag == 'declare-styleable':
                seen = set()
                for a in list(el):
                    n = a.get('name', '')
                    if n in seen or (n.startswith('android:') and n[8:] not in self.attrs):
                        el.remove(a)
                        continue
                    self.own_attr(a, False)
                    seen.add(n)
            if tag == 'style':
                for it in list(el):
                    n = it.get('name', '')
                    if (n.startswith('android:') and n[8:] not in self.attrs) or not self.android_ref_ok(it.text):
                        el.remove(it)
                if not self.android_ref_ok(el.get('parent')):
                    del el.attrib['parent']
            elif tag in ('array', 'string-array', 'integer-array'):
                for it in list(el):
                    if not self.android_ref_ok(it.text):
                        el.remove(it)
            elif tag not in ('declare-styleable', 'attr') and len(el) == 0 and not self.android_ref_ok(el.text):
                continue
            out.append(el)
        for el in list(root):
            root.remove(el)
        root.extend(out)
        data = ET.tostring(root, encoding='unicode')
        data = self.inline_macros(data, macros)
        with open(path, 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + data)

    @staticmethod
    def inline_macros(data, macros):
        if not macros:
            return data
        for _ in range(5):  # macros may name macros
            data = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), data)
        return data

    def other_xml(self, path, macros):
        with open(path, encoding='utf-8') as f:
            data = f.read()
        data = self.inline_macros(data, macros)
        data = re.sub(r'(["\s>])@id/', r'\1@+id/', data)

        def attr(m):
            name, val = m.group(2), m.group(3)
            if name not in self.attrs or not self.android_ref_ok(val):
                return ''
            return m.group(0)
        data = re.sub(r'(\s+)android:([\w]+)\s*=\s*"([^"]*)"', attr, data)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(data)


def collect_macros(res_dir):
    macros = {}
    for d in sorted(os.listdir(res_dir)):
        if not d.startswith('values'):
            continue
        for fn in os.listdir(os.path.join(res_dir, d)):
            if fn.endswith('.xml'):
                try:
                    root = ET.parse(os.path.join(res_dir, d, fn)).getroot()
                except ET.ParseError:
                    continue
                for el in root.iter('macro'):
                    macros[el.get('name')] = ''.join(el.itertext()).strip()
    return macros


def rewrite_res(res_dir, rw):
    for d in list(os.listdir(res_dir)):
        if not keep_folder(d):
            shutil.rmtree(os.path.join(res_dir, d))
    macros = collect_macros(res_dir)
    for d in sorted(os.listdir(res_dir)):
        for fn in sorted(os.listdir(os.path.join(res_dir, d))):
            p = os.path.join(res_dir, d, fn)
            if not fn.endswith('.xml'):
                continue
            if d.startswith('values'):
                rw.values(p, macros)
            else:
                rw.other_xml(p, macros)


def manifest_package(zf):
    try:
        data = zf.read('AndroidManifest.xml').decode('utf-8')
    except KeyError:
        return None
    m = re.search(r'<manifest[^>]*\spackage\s*=\s*"([^"]+)"', data, re.S)
    return m.group(1) if m else None


def unpack_jar_into(data, classes):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jz:
        for info in jz.infolist():
            n = info.filename
            if info.is_dir() or n == 'module-info.class' or n.endswith('/module-info.class'):
                continue
            if n.startswith('META-INF/') and (n.endswith(('.SF', '.RSA', '.DSA', '.EC')) or n == 'META-INF/MANIFEST.MF'):
                continue
            target = os.path.join(classes, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            data = jz.read(info)
            if n.startswith('META-INF/services/') and os.path.exists(target):  # merge service lists
                old = open(target, 'rb').read().splitlines()
                data = b'\n'.join(old + [l for l in data.splitlines() if l not in old]) + b'\n'
            with open(target, 'wb') as f:
                f.write(data)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--aars', required=True)
    ap.add_argument('--classes', required=True)
    ap.add_argument('--lib-res', required=True)
    a = ap.parse_args()

    aars = []
    for dp, _, fns in os.walk(a.aars):
        for fn in fns:
            if fn.endswith('.aar'):
                rel = os.path.relpath(os.path.join(dp, fn), a.aars).split(os.sep)
                aars.append(('.'.join(rel[:-3]), rel[-3], rel[-2], os.path.join(dp, fn)))
    aars.sort()
    h = hashlib.sha256(open(__file__, 'rb').read())
    for g, art, v, p in aars:
        h.update(f'{g}:{art}:{v}:{os.path.getsize(p)}\n'.encode())
    stamp = os.path.join(a.lib_res, '.stamp')
    if os.path.exists(stamp) and open(stamp).read() == h.hexdigest() and os.path.isdir(a.classes):
        print(f'rewrite_lib_res: {len(aars)} aars up to date')
        return
    for d in (a.lib_res, a.classes):  # this module has no sources: both hold only what the aars give
        if os.path.isdir(d):
            shutil.rmtree(d)
    os.makedirs(a.lib_res)
    os.makedirs(a.classes)
    rw = Rewriter(framework_public())
    nres = 0
    for g, art, v, p in aars:
        with zipfile.ZipFile(p) as zf:
            names = zf.namelist()
            for n in names:
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    unpack_jar_into(zf.read(n), a.classes)
            rtxt = zf.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if not rtxt.strip() and not res:
                continue
            pkg = manifest_package(zf)
            if not pkg:
                print(f'rewrite_lib_res: {g}:{art} has resources but no package', file=sys.stderr)
                continue
            out = os.path.join(a.lib_res, f'{g}_{art}')
            rw.lib = out
            os.makedirs(os.path.join(out, 'res'))
            for n in res:
                target = os.path.join(out, n)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with open(target, 'wb') as f:
                    f.write(zf.read(n))
            with open(os.path.join(out, 'R.txt'), 'w') as f:
                f.write(rtxt)
            with open(os.path.join(out, 'package.txt'), 'w') as f:
                f.write(pkg + '\n')
            rewrite_res(os.path.join(out, 'res'), rw)
            nres += 1
    with open(stamp, 'w') as f:
        f.write(h.hexdigest())
    print(f'rewrite_lib_res: {len(aars)} aars unpacked into {a.classes}, {nres} with resources in {a.lib_res}')


if __name__ == '__main__':
    main()
