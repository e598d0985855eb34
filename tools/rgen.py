#!/usr/bin/env python3
"""Writes the R classes that aapt's one R.txt (the app's final ids) does not write itself.
Each library package gets the fields of its own R.txt; each R package that the project's code
names (tools/r-packages.txt) gets the app's own resources plus every field that the code names.
Usage: rgen.py APP_R_TXT AARS_DIR R_PACKAGES_TXT OUT_DIR SOURCE_DIR..."""
import os, re, sys

app_rtxt, aars, rpkgs_file, out = sys.argv[1:5]
sources = sys.argv[5:]

table = {}      # (type, name) -> value text
order = []
for line in open(app_rtxt):
    parts = line.split(' ', 3)
    if len(parts) < 4:
        continue
    kind, typ, name, value = parts
    table[(typ, name)] = (kind, value.strip())
    order.append((typ, name))


# aapt 10 can't link android:lStar (API 31), so tools/aapt.sh drops it from the libraries'
# styleables; androidx.core still reads ColorStateListItem_android_lStar at run time. Put the
# attribute back into those arrays (in id order, as aapt sorts them) with its real id.
NEWER_ATTRS = {'lStar': '0x0101063a'}


def add_newer_attrs(keys):
    for typ, name in list(keys):
        if typ != 'styleable' or (typ, name) in table:
            continue
        for attr, attr_id in NEWER_ATTRS.items():
            styleable = name[:-len('_android_' + attr)] if name.endswith('_android_' + attr) else None
            if not styleable or ('styleable', styleable) not in table:
                continue
            kind, value = table[('styleable', styleable)]
            ids = [int(x, 16) for x in value.strip('{} ').replace(',', ' ').split()]
            index_fields = {n: ids[int(table[(t, n)][1])] for t, n in table
                            if t == 'styleable' and n.startswith(styleable + '_') and table[(t, n)][0] == 'int'}
            if int(attr_id, 16) in ids:
                continue
            ids = sorted(ids + [int(attr_id, 16)])
            table[('styleable', styleable)] = ('int[]', '{ ' + ', '.join('0x%08x' % i for i in ids) + ' }')
            for n, i in index_fields.items():
                table[('styleable', n)] = ('int', str(ids.index(i)))
            table[('styleable', name)] = ('int', str(ids.index(int(attr_id, 16))))
            order.append(('styleable', name))
            keys.add(('styleable', name))


def write(pkg, keys):
    bytype = {}
    for k in order:
        if k in keys:
            bytype.setdefault(k[0], []).append(k[1])
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as o:
        o.write(f'/* Written by tools/rgen.py from aapt\'s R.txt. */\npackage {pkg};\n\npublic final class R {{\n')
        for typ in sorted(bytype):
            o.write(f'  public static final class {typ} {{\n')
            for name in bytype[typ]:
                kind, value = table[(typ, name)]
                if kind == 'int[]':
                    o.write(f'    public static final int[] {name} = {value};\n')
                else:
                    o.write(f'    public static final int {name} = {value};\n')
            o.write('  }\n')
        o.write('}\n')


library_keys = set()
for aar in sorted(os.listdir(aars)):
    rtxt = os.path.join(aars, aar, 'R.txt')
    man = os.path.join(aars, aar, 'AndroidManifest.xml')
    if not (os.path.exists(rtxt) and os.path.exists(man)):
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
    keys = set()
    missing = set()
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) >= 3 and (parts[1], parts[2]) in table:
            keys.add((parts[1], parts[2]))
        elif len(parts) >= 3:
            missing.add((parts[1], parts[2]))
    add_newer_attrs(missing)
    keys |= {k for k in missing if k in table}
    library_keys |= keys
    if m and keys:
        write(m.group(1), keys)

named = set()
ref = re.compile(r'\bR\.(\w+)\.(\w+)')
for src in sources:
    for dp, dn, fn in os.walk(src):
        for f in fn:
            if f.endswith(('.kt', '.java')):
                named.update(ref.findall(open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()))
own = {k for k in table if k not in library_keys} | {k for k in named if k in table}
# a styleable's index fields go with it
styleables = {n for t, n in own if t == 'styleable'}
own |= {k for k in table if k[0] == 'styleable' and k[1].split('_')[0] in styleables}
for line in open(rpkgs_file):
    pkg = line.strip()
    if pkg and not pkg.startswith('#'):
        write(pkg, own)
