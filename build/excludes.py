# Finds the first-commit files that don't compile yet (javac, iterated) and prints them.
import subprocess, sys, re, os
cp = open('target/cp.txt').read().strip().split(':')
cp = [c for c in cp if not c.endswith('.aar')] + ['target/classes']
srcs = [os.path.join(d, f) for root in ['src/main/java', 'stubs', 'target/generated-sources/r'] for d, _, fs in os.walk(root) for f in fs if f.endswith('.java')]
first = set(subprocess.run(['git', 'ls-files', 'src/main/java'], capture_output=True, text=True).stdout.split())
excluded = set()
while True:
    files = [s for s in srcs if s not in excluded]
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-d', '/tmp/exclcheck', '-cp', ':'.join(cp)] + files, capture_output=True, text=True)
    bad = set(m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    if not bad: break
    own = [b for b in bad if b in first]
    if len(own) < len(bad):
        print('NOT FIRST-COMMIT ERRORS:', sorted(bad - set(own)), file=sys.stderr)
        print(r.stderr[:5000], file=sys.stderr)
        if not own: break
    excluded |= set(own)
    print(len(excluded), file=sys.stderr)
for e in sorted(excluded): print(e)
