"""Rewrites an AAR's res folder (in place) into the forms that Debian's aapt (v1) reads:
<id name=x/> becomes <item type="id" name=x/>, @macro/ references are expanded, percent dimens
become fractions, format is dropped from android: attrs inside declare-styleable, and every
@+id/ is declared in a values file."""
import os, re, sys

res = sys.argv[1]
files = {os.path.join(d, f): None for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')}
for path in files:
    files[path] = open(path, encoding='utf-8').read()
macros, fractions = {}, set()
for text in files.values():
    macros.update((n, b.strip()) for n, b in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    fractions.update(re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', text))
ids, declared = set(), set()
for path, text in files.items():
    new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    for _ in range(3):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<id name=', '<item type="id" name=', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+)%</dimen>', r'<item type="fraction" name="\1">\2%</item>', new)
    new = re.sub(r'@dimen/([\w.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), new)
    new = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
    ids.update(re.findall(r'@\+id/([\w.]+)', new))
    for item in re.findall(r'<item\b[^>]*type="id"[^>]*>', new):
        declared.update(re.findall(r'name="([\w.]+)"', item))
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
# aapt v1 resolves @id/x only where x is declared before: declare every @+id/ of the folder
missing = sorted(ids - declared)
if missing:
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    with open(os.path.join(res, 'values', 'aapt1_ids.xml'), 'w', encoding='utf-8') as out:
        out.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in missing) + '</resources>\n')
