-- Stand-in for the office's weekly database (BaseHebdo.db), read by the app through zz._basehebdo.
-- Column names as the app's SQL spells them (SQLite names ignore case: TagNFC, HFin, png_mg).
-- Column order matters where the app inserts with "INSERT INTO t VALUES(...)" (Chantiers, Png_Mg,
-- Png_Pb). No NULLs (the app compares strings with equals and parses numbers); Lg is not unique
-- (the phone inserts 0 or 1 again and again). Times count quarter-hours since 1970-01-01 local time.

CREATE TABLE Agents (
  Username       TEXT NOT NULL,               -- login, upper case
  password       TEXT NOT NULL,
  nom_agent_base TEXT NOT NULL DEFAULT ''     -- name shown after login
);

CREATE TABLE Chantiers (                      -- sites; the phone inserts (tag, tag, 0,0,0,0, '','','','','')
  TagNfc    TEXT    NOT NULL,                 -- NFC tag text, upper case
  Chantier  TEXT    NOT NULL,                 -- site name
  NbPbTotal INTEGER NOT NULL DEFAULT 0,       -- bins in all
  NbPbOM    INTEGER NOT NULL DEFAULT 0,       -- household-waste bins
  LatiR     REAL    NOT NULL DEFAULT 0,       -- latitude, radians
  LongiR    REAL    NOT NULL DEFAULT 0,       -- longitude, radians
  Prestas   TEXT    NOT NULL DEFAULT '',      -- extra-service ids, e.g. '3,4,7' (PetitChoix.Id)
  Txt1      TEXT    NOT NULL DEFAULT '',      -- four text columns the app never names
  Txt2      TEXT    NOT NULL DEFAULT '',
  Txt3      TEXT    NOT NULL DEFAULT '',
  Txt4      TEXT    NOT NULL DEFAULT ''
);

CREATE TABLE Png_Mg (                         -- cleaning visits; the phone inserts (1,'','',tag,0,'',0,hq,hq)
  Lg       INTEGER NOT NULL,                  -- line id
  Info     TEXT    NOT NULL DEFAULT '',
  User     TEXT    NOT NULL DEFAULT '',       -- agent pseudo
  Tag      TEXT    NOT NULL,                  -- Chantiers.TagNfc
  dxPresta INTEGER NOT NULL DEFAULT 0,        -- 0 planned, 1 started, 3 not validated, 4 cancelled
  Results  TEXT    NOT NULL DEFAULT '',
  Extra    INTEGER NOT NULL DEFAULT 0,        -- integer column the app never names
  Hdeb     INTEGER NOT NULL,
  Hfin     INTEGER NOT NULL
);

CREATE TABLE Png_Pb (                         -- bins out (PS) and in (PR); the phone inserts
  Lg       INTEGER NOT NULL,                  -- (0,'','RPLT',tag,1,'',hq,0,hq) and (0,'',pseudo,tag,0,'',hq,hq,hq+16)
  Info     TEXT    NOT NULL DEFAULT '',       -- 'rc' is a marker
  User     TEXT    NOT NULL DEFAULT '',       -- agent pseudo, or 'RPLT'
  Tag      TEXT    NOT NULL,
  dxPresta INTEGER NOT NULL DEFAULT 0,        -- 0 planned, 1 out done, 2 in done, 3 not validated, 4 cancelled
  Results  TEXT    NOT NULL DEFAULT '',
  Hdeb     INTEGER NOT NULL,
  Hfin     INTEGER NOT NULL,                  -- end of the take-out window
  Hfin2    INTEGER NOT NULL                   -- end of the bring-in window
);

CREATE TABLE PetitChoix (                     -- extra-service titles (zz._petitchoixtitres)
  Id    INTEGER NOT NULL,                     -- the id used in Chantiers.Prestas
  Titre TEXT    NOT NULL DEFAULT ''           -- check-box caption
);
