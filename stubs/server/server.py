#!/usr/bin/env python3
"""Stand-in for the app's backend, run on this machine only.

It answers every host the app calls (graphics, graphics-queue, cloud-api, integrated-data-api,
xkeys-api in data/remote/ApiClientFactory.kt) and the OSS bucket and CDN of AliOssManager:
the app's CoreSdk interceptor sends its requests here when the setting `animalface.backend`
points at this server, and the key service hands out this server as the bucket endpoint.

- Storage: OSS put, get, head and delete, kept in memory; a CDN URL serves the stored object.
- Effects and detection are plain: their answers are computed from the uploaded image (its bytes,
  its size, and for PNG its pixels, which are inverted into a new stored picture).
- Feed, likes, wallpapers and subscription texts come from data.json beside this file; likes are
  counted per item and user and change what later lists return. Wallpaper answers name their
  pictures at the address the request reached (its Host), the others on the CDN host.

Usage: python3 server.py [port]   (default 8790; prints "ready <port>" when listening)
"""
import hashlib
import json
import os
import random
import struct
import sys
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, "data.json")))
ANIMALS = ["cat", "dog", "rabbit", "sheep", "bear", "panda", "sloth", "koala", "lion", "racoon", "alpaca"]

lock = threading.Lock()
objects = {}  # object name -> (bytes, content type)
likes = {}  # item id -> set of user ids
tasks = {}  # task id -> (created, image url, hair style)


# ---------------------------------------------------------------- images

def png(width, height, rgb):
    raw = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))
    return encode_png(width, height, 2, raw)


def encode_png(width, height, color_type, raw):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    head = struct.pack(">IIBBBBB", width, height, 8, color_type, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", head) + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")


def image_size(data):
    """(width, height) of a PNG or JPEG, or None."""
    if data[:8] == b"\x89PNG\r\n\x1a\n":
        return struct.unpack(">II", data[16:24])
    if data[:2] == b"\xff\xd8":
        i = 2
        while i + 9 < len(data):
            if data[i] != 0xFF:
                i += 1
                continue
            marker = data[i + 1]
            length = struct.unpack(">H", data[i + 2:i + 4])[0]
            if marker in (0xC0, 0xC1, 0xC2):
                h, w = struct.unpack(">HH", data[i + 5:i + 9])
                return w, h
            i += 2 + length
    return None


def png_pixels(data):
    """(width, height, channels, rows) of an 8-bit, non-interlaced RGB or RGBA PNG, or None."""
    if data[:8] != b"\x89PNG\r\n\x1a\n":
        return None
    pos, idat, head = 8, b"", None
    while pos < len(data):
        length, kind = struct.unpack(">I4s", data[pos:pos + 8])
        body = data[pos + 8:pos + 8 + length]
        if kind == b"IHDR":
            head = struct.unpack(">IIBBBBB", body)
        elif kind == b"IDAT":
            idat += body
        pos += 12 + length
    width, height, depth, color, _, _, interlace = head
    if depth != 8 or color not in (2, 6) or interlace:
        return None
    ch = 3 if color == 2 else 4
    raw, stride, rows, prev = zlib.decompress(idat), width * ch, [], bytearray(width * ch)
    for y in range(height):
        kind, line = raw[y * (stride + 1)], bytearray(raw[y * (stride + 1) + 1:(y + 1) * (stride + 1)])
        for x in range(stride):
            a = line[x - ch] if x >= ch else 0
            b, c = prev[x], prev[x - ch] if x >= ch else 0
            if kind == 1:
                line[x] = (line[x] + a) & 0xFF
            elif kind == 2:
                line[x] = (line[x] + b) & 0xFF
            elif kind == 3:
                line[x] = (line[x] + (a + b) // 2) & 0xFF
            elif kind == 4:
                p = a + b - c
                pa, pb, pc = abs(p - a), abs(p - b), abs(p - c)
                line[x] = (line[x] + (a if pa <= pb and pa <= pc else b if pb <= pc else c)) & 0xFF
        rows.append(line)
        prev = line
    return width, height, ch, rows


def derive_image(data, effect):
    """A new picture made from the uploaded one: PNG pixels inverted (tinted by the effect)."""
    px = png_pixels(data)
    if px is None:
        size = image_size(data) or (64, 64)
        digest = hashlib.sha256(data + effect.encode()).digest()
        return png(min(size[0], 256), min(size[1], 256), digest[:3])
    width, height, ch, rows = px
    shift = sum(effect.encode()) % 64
    out = b""
    for line in rows:
        row = bytearray(line)
        for x in range(0, len(row), ch):
            for k in range(3):
                row[x + k] = (255 - row[x + k] + shift) & 0xFF
        out += b"\x00" + bytes(row)
    return encode_png(width, height, 2 if ch == 3 else 6, out)


def mean_brightness(data):
    px = png_pixels(data)
    if px is None:
        return sum(data[-256:]) / max(1, len(data[-256:]))
    width, height, ch, rows = px
    total = sum(sum(line[x + k] for k in range(3)) for line in rows for x in range(0, len(line), ch))
    return total / (3 * width * height)


# ---------------------------------------------------------------- storage

def object_name(path):
    return path.split("?", 1)[0].rstrip("/").rsplit("/", 1)[-1]


def stored(url):
    """The bytes behind an image URL the app sends (a CDN or bucket URL of a stored object)."""
    with lock:
        item = objects.get(object_name(url or ""))
    if item is None and object_name(url or "").startswith(("feed_", "wall_", "cover_")):
        return static_object(object_name(url))[0]
    return item[0] if item else None


def static_object(name):
    digest = hashlib.md5(name.encode()).digest()
    return png(96, 96, bytes(64 + b // 2 for b in digest[:3])), "image/png"


def put_result(data, effect, ext="png"):
    name = "result_%s_%s.%s" % (effect, hashlib.md5(data).hexdigest()[:12], ext)
    with lock:
        objects[name] = (data, "image/png")
    return DATA["cdn"] + name


# ---------------------------------------------------------------- feed

def feed_item(item, user):
    with lock:
        who = likes.get(item["id"], set())
        count = item["like_num"] + len(who)
        mine = user in who
    return dict(item, like_num=count, user_is_like=mine, user_head_photo=DATA["cdn"] + "cover_head.png",
                user_introduction="", content="", title=item["text1"], video_wide="720", video_high="1280")


def ok(data):
    return {"error_code": 0, "error_message": "", "data": data}


def fail(code, message):
    return {"error_code": code, "error_message": message, "data": None}


def handle_post(path, body, port, host):
    now = int(time.time())
    if path.endswith("/oss/sts_token"):
        token = hashlib.sha1(("%s%d" % (body.get("bucket_name"), now)).encode()).hexdigest()
        return ok({"access_key": "local", "secret_key": "local", "sts_token": token,
                   "bucket_name": body.get("bucket_name", ""), "bucket_endpoint": "http://127.0.0.1:%d" % port,
                   "expire_human": time.strftime("%Y-%m-%d %H:%M:%S", time.gmtime(now + 3600)),
                   "expire_unix": now + 3600, "cache": ""})
    if path.endswith("/image/content-audit"):
        data = stored(body.get("url"))
        return {"comprehensive_advice": "pass" if data and image_size(data) else "block"}
    if path.endswith("/publish/content/stat/like"):
        cid, user = body.get("cid"), body.get("phone_id", "")
        if not any(i["id"] == cid for i in DATA["feed"]):
            return fail(404, "no such content")
        with lock:
            who = likes.setdefault(cid, set())
            (who.add if str(body.get("like_enum")) == "0" else who.discard)(user)
        return ok(str(len(who)))
    if path.endswith("/publish/content/random_by_types"):
        types = set(body.get("type_list") or [])
        items = [feed_item(i, body.get("phone_id", "")) for i in DATA["feed"] if i["content_type"] in types]
        random.shuffle(items)
        return ok(items[:body.get("size") or 10])
    if path.endswith("/publish/content/recommend"):
        page = max(1, int(body.get("page") or 1))
        items = [feed_item(i, body.get("phone_id", "")) for i in DATA["feed"]]
        return ok(items[(page - 1) * 10:page * 10])
    if path.endswith("/module/getModuleTree"):
        tree = DATA["modules"].get(str(body.get("unique_flag")))
        if not tree:
            return fail(404, "no such module")
        # Wallpapers are named at the address the app reached this server at, so that an image
        # loader, which does not pass the app's interceptor, fetches them here too.
        return ok(json.loads(json.dumps(tree).replace(DATA["cdn"], "http://%s/" % host)))
    if path.endswith("/graphics/task/create"):
        param = body.get("graphics_param") or body.get("reference") or {}
        if stored(param.get("image_url")) is None:
            return fail(40400, "image not found")
        with lock:
            task_id = len(tasks) + 1
            tasks[task_id] = (time.time(), param.get("image_url"), param.get("hair_style"))
        return ok({"task_id": task_id, "graphics_type": 33, "status": 0, "queue_num": 1, "queue_time": 1,
                   "process_result": ""})
    if path.endswith("/graphics/task/query"):
        task = tasks.get(body.get("task_id"))
        if task is None:
            return fail(40401, "no such task")
        done = time.time() - task[0] >= 1
        # A finished task's process_result is the cross_dress answer itself, as a JSON string.
        result = json.dumps(ok({"result_url": put_result(derive_image(stored(task[1]), "dress%s" % task[2]), "dress"),
                                "request_id": str(body.get("task_id"))})) if done else ""
        return ok({"task_id": body.get("task_id"), "graphics_type": 33, "status": 3 if done else 1,
                   "queue_num": 0, "queue_time": 0 if done else 1, "process_result": result})
    return handle_effect(path.rsplit("/", 1)[-1], body)


def handle_effect(effect, body):
    url = body.get("image_url") or body.get("img_url") or body.get("img1_url") or (body.get("img_url_list") or [None])[0]
    data = stored(url)
    if data is None:
        return fail(40400, "image not found")
    digest = hashlib.md5(data).digest()
    if effect == "face_detect":
        size = image_size(data) or (0, 0)
        gender = "Male" if mean_brightness(data) < 128 else "Female"
        result = {"errcode": 0, "errmsg": "", "rot_degree": 0,
                  "coords": [{"x": size[0] // 4, "y": size[1] // 4, "w": size[0] // 2, "h": size[1] // 2}],
                  "attrs": [{"ethnicity": "asian", "age": 18 + digest[0] % 40, "gender": gender,
                             "real_person_prob": 0.99}]}
        return ok({"output": json.dumps(result), "request_id": digest.hex()})
    if effect == "pep_detection":
        return ok({"request_id": digest.hex(), "jsonString": json.dumps(
            [{"name": ANIMALS[digest[1] % len(ANIMALS)], "verified": True, "confidence": digest[2] / 255}])})
    if effect in ("face_aging", "style_gan_face_edit", "cross_dress"):
        tag = "%s%s%s" % (effect, body.get("target_age", ""), body.get("coeff", body.get("hair_style", "")))
        return ok({"result_url": put_result(derive_image(data, tag), effect), "request_id": digest.hex()})
    if effect in ("face_morphing", "instruct_pix2pix", "cartoon", "face_swap_v2"):
        # animal_spec 1 to 11 picks an animal; model codes from 1001 are the five pets' models; a
        # drawing style 40001 to 40011 is its animal; otherwise the image decides.
        spec, style = body.get("animal_spec"), body.get("style")
        if isinstance(spec, int) and spec > 1000:
            animal = ANIMALS[(spec - 1001) % 5]
        elif isinstance(spec, int) and spec > 0:
            animal = ANIMALS[(spec - 1) % len(ANIMALS)]
        elif isinstance(style, int) and 40001 <= style < 40001 + len(ANIMALS):
            animal = ANIMALS[style - 40001]
        else:
            animal = ANIMALS[digest[0] % len(ANIMALS)]
        kind = "video" if body.get("morphing_result_type") == "video" else "image"
        tag = "%s%s%s" % (effect, body.get("style", ""), animal)
        return ok({"result_type": kind, "result_url": put_result(derive_image(data, tag), effect),
                   "attach_info": json.dumps({"animal_name": animal}), "animal": animal})
    return None


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if os.environ.get("BACKEND_LOG"):
            sys.stderr.write("%s %s\n" % (self.command, self.path))

    def send(self, status, payload=b"", ctype="application/json", head=False):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.send_header("ETag", '"%s"' % hashlib.md5(payload).hexdigest().upper())
        self.send_header("x-oss-request-id", hashlib.md5(self.path.encode()).hexdigest())
        self.end_headers()
        if not head:
            self.wfile.write(payload)

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def do_PUT(self):
        data = self.body()
        with lock:
            objects[object_name(self.path)] = (data, self.headers.get("Content-Type", "application/octet-stream"))
        self.send(200)

    def do_GET(self, head=False):
        name = object_name(self.path)
        with lock:
            item = objects.get(name)
        if item is None and name.startswith(("feed_", "wall_", "cover_")):
            item = static_object(name)
        if item is None:
            return self.send(404, b"", head=head)
        self.send(200, item[0], item[1], head=head)

    def do_HEAD(self):
        self.do_GET(head=True)

    def do_DELETE(self):
        with lock:
            objects.pop(object_name(self.path), None)
        self.send(204)

    def do_POST(self):
        raw = self.body()
        try:
            body = json.loads(raw or b"{}")
        except ValueError:
            return self.send(400, json.dumps(fail(400, "bad json")).encode())
        answer = handle_post(self.path.split("?", 1)[0], body, self.server.server_address[1], self.headers.get("Host"))
        if answer is None:
            return self.send(404, json.dumps(fail(404, "no such endpoint")).encode())
        self.send(200, json.dumps(answer).encode())


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else int(os.environ.get("BACKEND_PORT", "8790"))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("ready %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
