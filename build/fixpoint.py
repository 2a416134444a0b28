"""Recomputes the left-out list: compiles with a start list, adds every file with an error to it, and repeats until
the build compiles; the result is written to OUT (then compare it with build/left-out.txt, which only shrinks).
usage (from the project's folder, after one `mvn -f build test`): python3 build/fixpoint.py START_LIST OUT"""
import os
import re
import shutil
import subprocess
import sys

repo = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
start, out = sys.argv[1:3]
left_out = {line.strip().rstrip("/") for line in open(start) if line.strip() and not line.startswith("#")}
src = os.path.join(repo, "src", "main", "java")
joined = re.escape(os.path.join(repo, "target", "joined-src")) + "/"
while True:
    open(out, "w").write("\n".join(sorted(left_out)) + "\n")
    shutil.rmtree(os.path.join(repo, "target", "classes"), ignore_errors=True)  # no stale classes of files left out
    run = subprocess.run(["mvn", "-o", "-B", "-q", "compile", "-Dleft.out=" + out], cwd=repo, capture_output=True, text=True)
    if run.returncode == 0:
        print("compiles; left out", len(left_out))
        break
    log = run.stdout + run.stderr
    failing = set(re.findall(r"file://" + joined + r"([^:\s]+\.kt):\d+", log))
    failing |= set(re.findall(joined + r"([^:\s]+\.java):\[\d+", log))
    failing = {f for f in failing if os.path.exists(os.path.join(src, f))}
    if not failing:
        sys.exit("fails with no file of src/main/java to leave out:\n" + log[-3000:])
    left_out |= failing
    print("left out", len(failing), "more; total", len(left_out), flush=True)
