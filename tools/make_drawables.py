#!/usr/bin/python3
"""Writes the placeholder drawables (res/drawable/*.png) and the shutter sound (res/raw/*.wav).
Run with Debian's python3-pil: /usr/bin/python3 tools/make_drawables.py"""
import colorsys, random, struct, wave
from pathlib import Path
from PIL import Image, ImageDraw, ImageFont

RES = Path(__file__).resolve().parent.parent / "src/main/res"
FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"
L, D, B = "#E0E0E0", "#424242", "#1E88E5"
GREEN, ORANGE, RED = "#43A047", "#FB8C00", "#E53935"
BTN, BAT, CIRCLE, DOT = (64, 32), (18, 18), (40, 40), (16, 16)

# name, size, colour, word, shape ("r" rounded rectangle, "c" circle)
TABLE = [
    ("ic_media_previous_white", BTN, L, "Prev", "r"),
    ("ic_media_previous_black", BTN, D, "Prev", "r"),
    ("ic_media_next_white", BTN, L, "Next", "r"),
    ("ic_media_next_black", BTN, D, "Next", "r"),
    ("ic_media_play_white", BTN, GREEN, "Play", "r"),
    ("ic_media_play_black", BTN, D, "Play", "r"),
    ("ic_action_replay_white", BTN, "#8E24AA", "Replay", "r"),
    ("ic_media_pause", BTN, ORANGE, "Pause", "r"),
    ("ic_lock_open_white_right_36dp", BTN, "#00897B", "Unlocked", "r"),
    ("ic_lock_outline_white_36dp", BTN, RED, "Locked", "r"),
    ("ic_arrow_open_white_32dp", BTN, "#00ACC1", "More", "r"),
    ("ic_arrow_close_white_32dp", BTN, "#FFB300", "Less", "r"),
    ("ic_arrow_open_black_32dp", BTN, D, "More", "r"),
    ("ic_action_forward_white_32dp", BTN, "#7CB342", "Show", "r"),
    ("ic_action_back_white_32dp", BTN, "#D81B60", "Hide", "r"),
    ("ic_volume_up_blue_36dp", BTN, B, "Vol", "r"),
    ("ic_volume_up_white_36dp", BTN, L, "Vol", "r"),
    ("ic_brightness_blue_36dp", BTN, B, "Light", "r"),
    ("ic_brightness_white_36dp", BTN, L, "Light", "r"),
    ("ic_volume_off_blue_36dp", BTN, B, "Muted", "r"),
    ("ic_volume_off_white_36dp", BTN, L, "Mute", "r"),
    ("ic_battery_alert_white_18dp", BAT, RED, "!", "r"),
    ("circle_button_play", CIRCLE, GREEN, "Play", "c"),
    ("circle_button_pause", CIRCLE, ORANGE, "Pause", "c"),
    ("progressbar_indeterminate1", DOT, RED, "", "c"),
    ("progressbar_indeterminate2", DOT, "#FDD835", "", "c"),
    ("progressbar_indeterminate3", DOT, GREEN, "", "c"),
    ("filetype_video", (96, 72), "#546E7A", "Video", "r"),
    ("ic_launcher", (48, 48), "#C62828", "ESV", "r"),
]
for level in ("20", "50", "80", "90", "full"):
    word = "F" if level == "full" else level
    TABLE.append(("ic_battery_charging_%s_white_18dp" % level, BAT, GREEN, word, "r"))
    TABLE.append(("ic_battery_%s_white_18dp" % level, BAT, L, word, "r"))
HELP = ["about_ui_design", "about_ad_policy", "how_to_add_subtitle", "video_player_context_menu",
        "bookmark_context_menu", "list_of_bookmarks", "list_of_videos", "share_clips_page",
        "share_snapshots_page", "taking_a_snapshot", "selecting_a_bookmark_for_editing", "bookmark_trimmer",
        "video_player_no_controls", "video_player_single_tap", "video_player_controls", "starting_a_bookmark",
        "ending_a_bookmark", "creating_a_bookmark_clip", "image_viewer"]
for i, name in enumerate(HELP):  # own pastel each, spread round the hue circle
    rgb = colorsys.hsv_to_rgb(i / len(HELP), 0.3, 1.0)
    TABLE.append((name + "_compressed", (320, 180), "#%02X%02X%02X" % tuple(int(c * 255) for c in rgb), name, "r"))


def draw(name, size, colour, word, shape):
    w, h = size
    img = Image.new("RGBA", size, (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    if shape == "c":
        d.ellipse((0, 0, w - 1, h - 1), fill=colour)
    else:
        d.rounded_rectangle((0, 0, w - 1, h - 1), radius=min(12, max(2, min(w, h) // 5)), fill=colour)
    if word:
        r, g, b = (int(colour[i:i + 2], 16) for i in (1, 3, 5))
        ink = "black" if 0.299 * r + 0.587 * g + 0.114 * b > 140 else "white"
        px = 12
        font = ImageFont.truetype(FONT, px)
        while px > 7 and d.textlength(word, font=font) > w - 2:
            px -= 1
            font = ImageFont.truetype(FONT, px)
        d.text((w / 2, h / 2), word, fill=ink, font=font, anchor="mm")
    img.save(RES / "drawable" / (name + ".png"), optimize=True)


def shutter(path, rate=22050, seconds=0.1):  # mono 16-bit noise burst fading out
    random.seed(1)
    n = int(rate * seconds)
    frames = b"".join(struct.pack("<h", int(random.uniform(-1, 1) * 20000 * (1 - i / n))) for i in range(n))
    with wave.open(str(path), "wb") as f:
        f.setnchannels(1)
        f.setsampwidth(2)
        f.setframerate(rate)
        f.writeframes(frames)


if __name__ == "__main__":
    (RES / "drawable").mkdir(parents=True, exist_ok=True)
    (RES / "raw").mkdir(parents=True, exist_ok=True)
    for row in TABLE:
        draw(*row)
    shutter(RES / "raw" / "camera_shutter_sound_effect_less.wav")
