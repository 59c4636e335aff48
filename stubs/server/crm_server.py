# Stand-in for the CRM's REST server (not available here): serves, on 127.0.0.1 only,
# the paths the Android app's jobs call under /crm_erp/api-rest, with in-memory state
# seeded from seed.json beside this file.
#
# Run:  python3 stubs/server/crm_server.py [--port N]     (default 0 = any free port)
# Once listening it prints one line, http://127.0.0.1:<port>/crm_erp/api-rest, to stdout.
# Stop it with Ctrl-C or by killing its process. Standard library only.
import base64
import hashlib
import json
import os
import re
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PREFIX = "/crm_erp/api-rest"
SEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
with open(SEED, encoding="utf-8") as f:
    STATE = json.load(f)
LOCK = threading.Lock()


def fail(code, message):
    # application error: answered as HTTP 200 with this envelope code and message
    raise ValueError(code, message)


def sha1(text):
    return hashlib.sha1(text.encode("utf-8")).hexdigest()


def public_user(user):
    return {k: v for k, v in user.items() if k not in ("passSha1", "modificarCoordenadas")}


def find_client(client_id, client_class=None):
    for c in STATE["clients"]:
        if c["id"] == client_id and (client_class is None or c["clientClass"] == client_class):
            return c
    fail("404", "Cliente no encontrado")


def int_param(query, name):
    value = (query.get(name) or [""])[0].strip()
    if value == "":
        return None
    return int(value)  # a ValueError here becomes a "400" answer


def body_object(body):
    if not isinstance(body, dict):
        fail("400", "El cuerpo de la petición debe ser un objeto JSON")
    return body


def check_name(body):
    name = body.get("name")
    if not isinstance(name, str) or not name.strip():
        fail("400", "El nombre del cliente es obligatorio")


def empty_segmentation():
    return {"labels": [], "font": None, "segment": None}


def max_id(items):
    return max((i["id"] for i in items), default=0)


# --- handlers: (query, body, user, *path ints) -> response value -------------------------

def get_clients(q, body, user):
    cls, text = int_param(q, "claseCliente"), (q.get("busqueda") or [""])[0].strip().lower()
    page, size = int_param(q, "numPag"), int_param(q, "numElem")
    found = [c for c in STATE["clients"]
             if (cls is None or c["clientClass"] == cls) and text in c["name"].lower()]
    found.sort(key=lambda c: c["name"].lower())
    if page is not None and size is not None:
        if page < 1 or size < 1:
            fail("400", "Parámetros de paginación no válidos")
        found = found[(page - 1) * size:page * size]
    return found


def get_activities(q, body, user):
    kind = int_param(q, "tipoCliente")
    return [a for a in STATE["activities"] if kind is None or a["clientType"] == kind]


def get_deals(q, body, user, client_id):
    find_client(client_id)
    return [d for d in STATE["deals"] if d["clientId"] == client_id]


def get_master_data(q, body, user):
    return STATE["masterData"]


def set_segmentation(q, body, user, client_id):
    client = find_client(client_id)
    client["segmentation"] = dict(empty_segmentation(), **body_object(body))
    return client["segmentation"]


def new_client(client_class):
    def handler(q, body, user, country_id):
        client = dict(body_object(body))
        check_name(client)
        client.update(id=max_id(STATE["clients"]) + 1, clientClass=client_class, countryId=country_id)
        STATE["clients"].append(client)
        return client
    return handler


def update_client(client_class):
    def handler(q, body, user, country_id):
        body = body_object(body)
        client = find_client(body.get("id"), client_class)
        check_name(body)
        segmentation = client.get("segmentation")
        client.update(body)
        client.update(id=body["id"], clientClass=client_class, countryId=country_id)
        if not isinstance(client.get("segmentation"), dict):
            client["segmentation"] = segmentation
        return client
    return handler


def save_deal(q, body, user, client_id):
    body = body_object(body)
    find_client(client_id)
    if body.get("id") is None:
        deal = dict(body, id=max_id(STATE["deals"]) + 1, clientId=client_id)
        STATE["deals"].append(deal)
        return deal
    for deal in STATE["deals"]:
        if deal["id"] == body["id"] and deal["clientId"] == client_id:
            deal.update(body)
            deal["clientId"] = client_id
            return deal
    fail("404", "Negocio no encontrado")


def get_reasons(q, body, user):
    kind = int_param(q, "idTipoTarea")
    return [r for r in STATE["taskReasons"] if kind is None or r["taskTypeId"] == kind]


def get_coordinates_permission(q, body, user):
    user_id = body_object(body).get("id")
    for u in STATE["users"]:
        if u["id"] == user_id:
            return {"modificarCoordenadas": bool(u.get("modificarCoordenadas"))}
    fail("404", "Usuario no encontrado")


def change_password(q, body, user):
    body = body_object(body)
    current, new = body.get("pass"), body.get("newPass")
    if not isinstance(current, str) or sha1(current) != user["passSha1"]:
        fail("400", "La contraseña actual no es correcta")
    if not isinstance(new, str) or not new.strip():
        fail("400", "La nueva contraseña es obligatoria")
    user["passSha1"] = sha1(new)
    return public_user(user)


def get_user(q, body, user):
    return public_user(user)


ROUTES = [  # (method, path regex after PREFIX, handler); (\d+) groups are passed as ints
    ("GET", r"/clienteWS/obtenerClientes", get_clients),
    ("GET", r"/clienteWS/obtenerActividades", get_activities),
    ("GET", r"/clienteWS/obtenerNegocios/(\d+)", get_deals),
    ("GET", r"/clienteWS/obtenerDatosMaestrosSegmentacion", get_master_data),
    ("POST", r"/clienteWS/modificarSegmentacion/(\d+)", set_segmentation),
    ("POST", r"/clienteWS/altaClienteEmpresa/(\d+)", new_client(1)),
    ("POST", r"/clienteWS/altaClienteParticular/(\d+)", new_client(2)),
    ("POST", r"/clienteWS/modificarClienteEmpresa/(\d+)", update_client(1)),
    ("POST", r"/clienteWS/modificarClienteParticular/(\d+)", update_client(2)),
    ("POST", r"/clienteWS/modificarNegocio/(\d+)", save_deal),
    ("GET", r"/tareaWS/obtenerMotivosTarea", get_reasons),
    ("POST", r"/usuarioWS/obtenerPermisosModificarCoordenadasDelegacion", get_coordinates_permission),
    ("POST", r"/usuarioWS/modificarPassword", change_password),
    ("GET", r"/usuarioWS/obtenerUsuario", get_user),
]


def acting_user(header):
    if header is None:
        return STATE["users"][0]
    scheme, _, token = header.strip().partition(" ")
    if scheme.lower() == "basic":
        try:
            mail, _, digest = base64.b64decode(token.strip(), validate=True).decode("utf-8").partition(":")
        except ValueError:
            return None
        for u in STATE["users"]:
            if u["mail"] == mail and u["passSha1"] == digest.lower():
                return u
    return None


class Handler(BaseHTTPRequestHandler):
    def log_message(self, format, *args):
        pass

    def send(self, status, code, message, response=None):
        data = json.dumps({"code": code, "message": message, "response": response},
                          ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_request(self, method):
        url = urlsplit(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length > 0 else b""
        with LOCK:
            user = acting_user(self.headers.get("Authorization"))
            if user is None:
                return self.send(401, "401", "Credenciales no válidas")
            path = url.path[len(PREFIX):] if url.path.startswith(PREFIX + "/") else None
            for route_method, pattern, handler in ROUTES:
                match = re.fullmatch(pattern, path or "")
                if path is not None and route_method == method and match:
                    break
            else:
                return self.send(404, "404", "Recurso no encontrado")
            try:
                body = json.loads(raw.decode("utf-8")) if raw.strip() else None
                query = parse_qs(url.query, keep_blank_values=True)
                result = handler(query, body, user, *(int(g) for g in match.groups()))
            except ValueError as e:  # fail(), bad JSON body or bad number in the query
                code, message = e.args if len(e.args) == 2 else ("400", "Petición no válida")
                return self.send(200, code, message)
            self.send(200, "200", "OK", result)

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")


def main():
    port = 0
    args = sys.argv[1:]
    if args[:1] == ["--port"] and len(args) == 2:
        port = int(args[1])
    elif args:
        sys.exit("usage: python3 crm_server.py [--port N]")
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("http://127.0.0.1:%d%s" % (server.server_address[1], PREFIX), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
