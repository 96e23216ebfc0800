"""Rewrites an AAR's values.xml into the form Debian's aapt 1 reads: <id name=".."/> becomes
<item type="id" name=".."/>, a framework attribute loses the format it is given again, and an attribute named twice in one declare-styleable keeps its first entry."""
import re
import sys

path = sys.argv[1]
text = open(path, encoding="utf-8").read()
text = re.sub(r"<id name=", '<item type="id" name=', text)
text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)


def dedupe(match):
    seen = set()

    def keep(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)

    return re.sub(r"<attr [^>]*?(?:/>|>.*?</attr>)", keep, match.group(0), flags=re.S)


text = re.sub(r"<declare-styleable .*?</declare-styleable>", dedupe, text, flags=re.S)
open(path, "w", encoding="utf-8").write(text)
