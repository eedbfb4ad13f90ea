// Stand-in for the hosted chat service's browser script ("talk.js"), which cannot be had here.
// It offers the calls TalkChatHtmlBuilder's page makes (Talk.ready, Talk.User, Talk.Session,
// Talk.oneOnOneId, getOrCreateConversation, setParticipant, setAttributes, createChatbox, mount)
// and renders the conversation locally: its subject and participants, and the messages typed
// into the box during this visit. Nothing is sent anywhere.
(function (global) {
    function User(options) {
        this.id = String(options.id);
        this.name = options.name || "";
        this.email = options.email;
        this.photoUrl = options.photoUrl;
    }

    function Conversation(id) {
        this.id = id;
        this.participants = [];
        this.attributes = {};
        this.messages = [];
    }

    Conversation.prototype.setParticipant = function (user) {
        for (var i = 0; i < this.participants.length; i++) {
            if (this.participants[i].id === user.id) return;
        }
        this.participants.push(user);
    };

    Conversation.prototype.setAttributes = function (attributes) {
        for (var key in attributes) this.attributes[key] = attributes[key];
    };

    function Session(options) {
        this.appId = options.appId;
        this.me = options.me;
        this.conversations = {};
    }

    Session.prototype.getOrCreateConversation = function (id) {
        if (!this.conversations[id]) this.conversations[id] = new Conversation(id);
        return this.conversations[id];
    };

    Session.prototype.createChatbox = function (conversation) {
        return new Chatbox(this, conversation);
    };

    function Chatbox(session, conversation) {
        this.session = session;
        this.conversation = conversation;
    }

    function element(document, tag, text) {
        var e = document.createElement(tag);
        if (text !== undefined) e.appendChild(document.createTextNode(text));
        return e;
    }

    Chatbox.prototype.mount = function (container) {
        var document = container.ownerDocument;
        var me = this.session.me;
        var conversation = this.conversation;
        var others = conversation.participants.filter(function (p) { return p.id !== me.id; });
        var title = conversation.attributes.subject
            || others.map(function (p) { return p.name; }).join(", ");
        container.appendChild(element(document, "h3", title));
        container.appendChild(element(document, "p", "With: " + others.map(function (p) { return p.name; }).join(", ")));
        var list = element(document, "ul");
        container.appendChild(list);
        var input = element(document, "input");
        var send = element(document, "button", "Send");
        container.appendChild(input);
        container.appendChild(send);
        send.onclick = function () {
            if (!input.value) return;
            conversation.messages.push({sender: me, text: input.value});
            list.appendChild(element(document, "li", me.name + ": " + input.value));
            input.value = "";
        };
    };

    global.Talk = {
        ready: Promise.resolve(),
        User: User,
        Session: Session,
        oneOnOneId: function (a, b) {
            return [a.id, b.id].sort().join("_");
        }
    };
})(this);
